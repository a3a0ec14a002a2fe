package com.lanvelor.fnsdk.core.update;

public class FNDialog {
	static boolean sFullScreen = true;

	/** Whether the SDK's dialogs open full screen. */
	public static void setFullScreen(boolean fullScreen) {
		sFullScreen = fullScreen;
	}
}
