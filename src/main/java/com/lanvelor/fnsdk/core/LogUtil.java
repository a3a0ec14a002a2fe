package com.lanvelor.fnsdk.core;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "fnsdk";

	public static void i(String msg) {
		Log.i(TAG, msg);
		custom(msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
		custom(msg);
	}

	private static void custom(String msg) {
		SsjjFNLogManager.FNLogCustom custom = SsjjFNLogManager.getInstance().getFNLogCustom();
		if (custom != null)
			custom.log(msg);
	}
}
