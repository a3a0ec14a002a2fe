/*
 * Starts the X5 browser environment through QbSdk. It logs when the core finishes initializing,
 * and when the view finishes initializing along with the isX5 flag. These logs appear only when
 * DebugLog is enabled.
 */
package com.lanvelor.fnweb.smtt;

import android.content.Context;

import com.lanvelor.fnweb.util.DebugLog;
import com.tencent.smtt.sdk.QbSdk;

public class WebViewInitializer {
	public static void init(Context context) {
		QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
			@Override
			public void onCoreInitFinished() {
				DebugLog.log("x5 core init finished");
			}

			@Override
			public void onViewInitFinished(boolean isX5) {
				DebugLog.log("x5 view init finished: " + isX5);
			}
		});
	}
}
