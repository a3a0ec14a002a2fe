/*
 * Substitutes the default only for null, so an empty string passes through unchanged.
 */
package com.lanvelor.fnweb.util;

public class ParamUtils {
	public static String getOrDefault(String value, String def) {
		return value == null ? def : value;
	}
}
