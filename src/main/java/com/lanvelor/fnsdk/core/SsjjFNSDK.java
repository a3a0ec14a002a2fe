package com.lanvelor.fnsdk.core;

import com.lanvelor.fnsdk.channel.SsjjFNAdapter;

public class SsjjFNSDK {
	private static final SsjjFNSDK sInstance = new SsjjFNSDK();

	private final SsjjFNAdapter adapter = new SsjjFNAdapter();

	public static SsjjFNSDK getInstance() {
		return sInstance;
	}

	/** The channel's adapter: sign-in, billing, exit dialog and update service. */
	public SsjjFNAdapter getSsjjFNAdapter() {
		return adapter;
	}
}
