package com.lanvelor.fnsdk.core;

/** The plugins' callback: 0 success, 1 failure, 2 cancel. */
public interface SsjjFNListener {
	void onCallback(int code, String msg, SsjjFNParams data);
}
