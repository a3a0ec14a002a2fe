/*
 * Stand-in for the channel's adapter: the publisher channel's sign-in, billing, exit dialog and
 * update service are outside code that can't be had here. It answers in the SDK's own codes.
 * Sign-in answers for the user the request names, billing always answers unpaid, the channel has
 * no exit dialog of its own, and the update service finds no update unless a run sets stopGame.
 */
package com.lanvelor.fnsdk.channel;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

import java.util.UUID;

public class SsjjFNAdapter {
	/** Set by a run to have the update service tell the game to stop (8). */
	public static boolean stopGame = false;

	public void login(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		String uid = params.get("uid");
		if (uid == null || uid.isEmpty()) {
			listener.onCallback(-1, "login failed: no user", null);
			return;
		}
		SsjjFNParams data = new SsjjFNParams();
		data.put("uid", uid);
		data.put("name", params.containsKey("name") ? params.get("name") : uid);
		// the session token of this sign-in
		data.put("ext", UUID.randomUUID().toString());
		listener.onCallback(1, "login succ", data);
	}

	public void logout(SsjjFNListener listener) {
		listener.onCallback(1, "logout succ", null);
	}

	public void pay(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
		listener.onCallback(-1, "unpaid", params);
	}

	public void showExitDialog(Activity activity, SsjjFNListener listener) {
		listener.onCallback(2, "the channel has no exit dialog", null);
	}

	public void checkUpdate(Activity activity, SsjjFNListener listener) {
		if (stopGame) {
			listener.onCallback(8, "stop game", null);
		} else {
			listener.onCallback(1, "no update", null);
		}
	}

	public void release(SsjjFNListener listener) {
		listener.onCallback(1, "release succ", null);
	}
}
