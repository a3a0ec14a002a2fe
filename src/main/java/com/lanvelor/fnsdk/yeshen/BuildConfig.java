package com.lanvelor.fnsdk.yeshen;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
