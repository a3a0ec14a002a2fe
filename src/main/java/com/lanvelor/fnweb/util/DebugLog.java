/*
 * Logs messages under the tag "fnweb", but only when the build's DEBUG flag is true.
 */
package com.lanvelor.fnweb.util;

import android.util.Log;

import com.lanvelor.fnsdk.yeshen.BuildConfig;

public class DebugLog {
	public static boolean isEnabled() {
		return BuildConfig.DEBUG;
	}

	public static void log(String msg) {
		if (isEnabled())
			Log.d("fnweb", msg);
	}
}
