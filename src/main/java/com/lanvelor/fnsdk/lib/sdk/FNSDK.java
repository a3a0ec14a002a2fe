package com.lanvelor.fnsdk.lib.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lanvelor.fnsdk.channel.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.share.FNShare;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The SDK's facade: the channel's APIs through its adapter, and each share plugin's own functions.
 */
public class FNSDK {
	private static final List<String> APIS = Arrays.asList("login", "logout", "pay", "checkUpdate",
			"showExitDialog", "release", "setCallbackLoginState");

	private static final Handler sHandler = new Handler(Looper.getMainLooper());
	private static Activity sActivity = null;
	private static FNBack sLoginStateBack = null;

	public static void post(Runnable runnable, long delayMs) {
		sHandler.postDelayed(runnable, delayMs);
	}

	public static void runOnUiThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			sHandler.post(runnable);
		}
	}

	public static Activity getActivity() {
		return sActivity;
	}

	public static void init(FNParam param, FNBack back) {
		sActivity = (Activity) param.map().get("activity");
		FNShare.getInstance().init(sActivity);
		back.onBack(1, "init succ", new FNParam());
	}

	public static boolean isSupport(String api) {
		return APIS.contains(api) || FNShare.getInstance().isSurportFunc(api);
	}

	public static void invoke(String api, FNParam param, final FNBack back) {
		SsjjFNAdapter adapter = SsjjFNSDK.getInstance().getSsjjFNAdapter();
		SsjjFNParams params = toParams(param);
		if ("login".equals(api)) {
			adapter.login(sActivity, params, stateListener(back, 3));
		} else if ("logout".equals(api)) {
			adapter.logout(stateListener(back, 5));
		} else if ("pay".equals(api)) {
			adapter.pay(sActivity, params, new Listener(back));
		} else if ("checkUpdate".equals(api)) {
			adapter.checkUpdate(sActivity, new Listener(back));
		} else if ("showExitDialog".equals(api)) {
			adapter.showExitDialog(sActivity, new Listener(back));
		} else if ("release".equals(api)) {
			adapter.release(new Listener(back));
		} else if ("setCallbackLoginState".equals(api)) {
			sLoginStateBack = back;
		} else if (!FNShare.getInstance().invoke(sActivity, api, params, new SsjjFNListener() {
			@Override
			public void onCallback(int ret, String msg, SsjjFNParams data) {
				// plugin codes: 0 success, 2 cancel, any other a failure
				back.onBack(ret == 0 ? 1 : ret == 2 ? -2 : -1, msg, toParam(data));
			}
		})) {
			back.onBack(-1, "not support api: " + api, param);
		}
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		FNShare.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public static void onNewIntent(Intent intent) {
	}

	public static void onResume() {
	}

	public static void onStart() {
	}

	public static void onRestart() {
	}

	public static void onPause() {
	}

	public static void onStop() {
	}

	public static void onDestroy() {
	}

	private static SsjjFNParams toParams(FNParam param) {
		SsjjFNParams params = new SsjjFNParams();
		if (param != null) {
			for (String key : param.map().keySet()) {
				params.put(key, param.get(key));
			}
		}
		return params;
	}

	private static FNParam toParam(SsjjFNParams params) {
		FNParam param = new FNParam();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				param.put(entry.getKey(), entry.getValue());
			}
		}
		return param;
	}

	/** Answers back, then after a success the login state callback with the state. */
	private static Listener stateListener(FNBack back, final int state) {
		return new Listener(back) {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				super.onCallback(code, msg, data);
				if (code == 1 && sLoginStateBack != null)
					sLoginStateBack.onBack(state, msg, toParam(data));
			}
		};
	}

	/** The channel answers in the SDK's own codes. */
	private static class Listener implements SsjjFNListener {
		private final FNBack back;

		Listener(FNBack back) {
			this.back = back;
		}

		@Override
		public void onCallback(int code, String msg, SsjjFNParams data) {
			back.onBack(code, msg, toParam(data));
		}
	}
}
