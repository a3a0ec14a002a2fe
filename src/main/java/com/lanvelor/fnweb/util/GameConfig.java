package com.lanvelor.fnweb.util;

import android.content.Context;

public class GameConfig {
	/** The game's id and the publisher's app key; empty until set. */
	public static String gameId = "";

	public static String appKey = "";

	/** The game's home page. */
	public static String defaultUrl = "http://127.0.0.1:8080/index.html";

	/** True when any of the packages is installed. */
	public static boolean isAppInstalled(Context context, String[] packageNames) {
		for (String name : packageNames) {
			try {
				context.getPackageManager().getPackageInfo(name, 0);
				return true;
			} catch (Exception e) {
				// not installed
			}
		}
		return false;
	}
}
