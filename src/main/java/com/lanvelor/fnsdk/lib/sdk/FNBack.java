package com.lanvelor.fnsdk.lib.sdk;

/**
 * The SDK's answer: 1 success, -1 failure, -2 dismissed or cancelled; some APIs add their own
 * codes (2 no exit dialog of the channel, 3 logged in, 5 logged out, 8 stop the game).
 */
public interface FNBack {
	void onBack(int code, String msg, FNParam param);
}
