/*
 * dp2px scales dp by screen density and adds 0.5 before truncating, so it rounds to nearest; for
 * example, 10 dp at density 1.5 gives 15 px.
 */
package com.lanvelor.fnweb.util;

import android.content.Context;

public class ViewUtils {
	public static int dp2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getResourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
