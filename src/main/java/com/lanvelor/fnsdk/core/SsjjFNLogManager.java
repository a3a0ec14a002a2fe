package com.lanvelor.fnsdk.core;

public class SsjjFNLogManager {
	/** A logger that gets the SDK's log lines too. */
	public interface FNLogCustom {
		void log(String msg);
	}

	private static final SsjjFNLogManager sInstance = new SsjjFNLogManager();

	private FNLogCustom custom = null;

	public static SsjjFNLogManager getInstance() {
		return sInstance;
	}

	public void setFNLogCustom(FNLogCustom custom) {
		this.custom = custom;
	}

	FNLogCustom getFNLogCustom() {
		return custom;
	}
}
