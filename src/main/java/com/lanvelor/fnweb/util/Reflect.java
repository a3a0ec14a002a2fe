package com.lanvelor.fnweb.util;

public class Reflect {

	/** The method's result, or null when it can't be called. */
	public static Object invoke(Object target, String method, Class<?>[] paramTypes, Object[] args) {
		try {
			return target.getClass().getMethod(method, paramTypes).invoke(target, args);
		} catch (Throwable th) {
			return null;
		}
	}
}
