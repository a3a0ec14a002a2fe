package com.lanvelor.fnsdk.core;

import java.util.Locale;

public class UpdateUtil {

	/** A readable size, e.g. "1.5 MB". */
	public static String getStringSize(long bytes) {
		final String[] units = { "B", "KB", "MB", "GB" };
		double size = bytes;
		int unit = 0;
		while (size >= 1024 && unit < units.length - 1) {
			size /= 1024;
			unit++;
		}
		return unit == 0 ? bytes + " B" : String.format(Locale.US, "%.1f %s", size, units[unit]);
	}
}
