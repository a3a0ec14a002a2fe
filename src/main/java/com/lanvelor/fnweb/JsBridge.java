/*
 * Dispatches calls from the page by name: invokeApi first looks for a public method of this class
 * taking (FNParam, FNBack), and otherwise forwards to the SDK when it supports the name. Each call
 * gets an ApiCallback that replies by running a page function in the web view, named earlier
 * through setCallbackDefault, with callback id, keep value, api name, message, code and data as
 * one JSON argument. The other public methods are the bridge actions, each answering through the
 * callback it is handed.
 */
package com.lanvelor.fnweb;

import android.app.Activity;

import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;
import com.lanvelor.fnsdk.lib.sdk.FNSDK;
import com.lanvelor.fnweb.smtt.FNWebView;

import java.lang.reflect.Method;
import java.util.Set;

class JsBridge {
	private FNWebView webView;
	private GameActivity gameActivity = null;
	/**
	 * Name of the page function that receives every reply; unset until setCallbackDefault runs.
	 */
	private String callbackName = null;

	public JsBridge(Activity activity, FNWebView webView) {
		this.gameActivity = (GameActivity) activity;
		this.webView = webView;
	}

	/**
	 * Builds a javascript: URL of the form name(a,b); and loads it. Params are appended raw, so
	 * each must already be valid script, such as a JSON text.
	 */
	private void callJs(String functionName, String... params) {
		if (webView != null) {
			StringBuilder sb = new StringBuilder(1024);
			sb.append("javascript:").append(functionName)
					.append("(");

			if (params != null && params.length > 0) {
				for (int i = 0; i < params.length; ++i) {
					if (i > 0) {
						sb.append(",");
					}

					sb.append(params[i]);
				}
			}
			sb.append(");");

			webView.loadUrl(sb.toString());
		}
	}

	private void setCallbackName(String name) {
		this.callbackName = name;
	}

	private String getCallbackName() {
		if (callbackName == null || callbackName.length() == 0)
			return "";

		return callbackName;
	}

	/**
	 * Returns false when no api name is found or the call throws; true once a method or the SDK
	 * was invoked, even before any reply.
	 */
	protected boolean invokeApi(String api, FNParam fnParam) {
		boolean bSuc = true;
		if (fnParam == null)
			fnParam = new FNParam();

		// A name inside the params overrides the one passed in; JsInterface always passes null, so
		// for script calls this entry is the only source.
		String api2 = fnParam.get("_api_");
		if (api2 != null && api2.length() != 0) {
			api = api2;
		}

		if (api == null || api.length() == 0) {
			return false;
		}

		final String callbackId = fnParam.get("");
		final String keepValue = fnParam.get("_keep_");

		// Control keys are removed so the action sees only its own arguments; the callback keeps
		// them for the reply.
		fnParam.map().remove("_api_");
		fnParam.map().remove("");
		fnParam.map().remove("_keep_");

		FNBack callback = new ApiCallback(api, callbackId, keepValue);

		try {
			// public bridge methods are looked up by the api name
			Method method = getClass().getMethod(api,
					FNParam.class, FNBack.class);
			method.invoke(this, fnParam, callback);
		} catch (NoSuchMethodException e) {
			// Names not found here go to the SDK; an unsupported name answers the page with code
			// -1.
			if (FNSDK.isSupport(api)) {
				FNSDK.invoke(api, fnParam, callback);
			} else {
				bSuc = false;
				callback.onBack(-1, "" + api,
						fnParam);
			}
		} catch (Throwable e) {
			// An exception from the invoked method, wrapped by reflection, is printed and gives
			// false, but the page gets no reply.
			bSuc = false;
			e.printStackTrace();
		}

		return bSuc;
	}

	/**
	 * Carries one call's control values so the page can match the reply to its request.
	 */
	protected class ApiCallback implements FNBack {
		String callbackId = null;
		String keepValue = null;
		String apiName = null;

		ApiCallback(String apiName, String callbackId, String keepValue) {
			this.apiName = apiName;
			this.callbackId = callbackId;
			this.keepValue = keepValue;
		}

		@Override
		public void onBack(int code, String msg, FNParam param) {
			// Calls made without a callback id get no reply at all.
			if (callbackId == null || callbackId.length() == 0)
				return;

			// A null result is sent as empty data.
			if (param == null)
				param = new FNParam();

			FNParam fnp = new FNParam();
			fnp.put("", callbackId);
			fnp.put("_keep_", keepValue);
			fnp.put("_api_", apiName);
			fnp.put("msg", msg);
			fnp.putObj("code", code);
			fnp.putObj("data", param);

			callJs(getCallbackName(), fnp.toJson());
		}
	}

	/**
	 * The name is stored before replying, so this call's own reply already goes to the new
	 * function.
	 */
	public void setCallbackDefault(FNParam param, FNBack callback) {
		String val = param.get("name");

		setCallbackName(val);

		callback.onBack(1, "succ", null);
	}

	public void isSupport(FNParam param, FNBack back) {
		String api = param.get("api");

		boolean bSupport = FNSDK.isSupport(api);

		back.onBack(bSupport ? 1 : -1,
				bSupport ? "support" : "not support", param);
	}

	/**
	 * 给 h5 使用； 一次查询多个 有两种方式： 1、多个 api 放在一起，用|;,等分隔， 2、多个 key 作为 api, value 不起作用
	 * 返回参数用 | 分割
	 * 
	 * @param param
	 * @param back
	 */
	public void isSupports(FNParam param, FNBack back) {
		String api = param.get("api");

		if (api != null && api.length() > 0) {
			String apis = api.replace(",", "|")
					.replace("", "|")
					.replace(";", "|");

			String[] arr = apis.split("\\|");
			StringBuilder sb = new StringBuilder(256);
			for (int i = 0; i < arr.length; ++i) {
				if (i > 0) {
					sb.append("|");
				}
				sb.append(FNSDK.isSupport(arr[i]));
			}

			FNParam param2 = new FNParam();
			param2.put("api", api);
			param2.put("", sb.toString());

			back.onBack(1, "succ", param2);
			return;
		}

		Set<String> set = param.map().keySet();
		if (set.size() > 0) {
			FNParam param2 = new FNParam();
			for (String key : set) {
				param2.putObj(key, FNSDK.isSupport(key));
			}

			back.onBack(1, "succ", param2);
			return;
		}

		back.onBack(-1, "param err. not found api or json",
				param);

	}

	public void share(FNParam param, FNBack back) {
		ShareHelper.share(gameActivity, param, back);
	}

	public void showExitDialog(FNParam param, FNBack back) {
		gameActivity.showExitDialog();

		back.onBack(1, "succ", new FNParam());
	}

	public void exitApp(FNParam param, FNBack back) {
		gameActivity.exitGame();

		back.onBack(1, "succ", new FNParam());
	}

	public void loadHomePage(FNParam param, FNBack back) {
		gameActivity.loadHomeUrl();

		back.onBack(1, "succ", new FNParam());
	}

	/**
	 * Wraps the page's callback: the page hears every state first, then state 3 loads the game URL
	 * with the uid, name and login value from the detail params, and state 5 goes back to the home
	 * page.
	 */
	public void setCallbackLoginStateApp(final FNParam param, final FNBack back) {
		FNBack callback = new FNBack() {
			@Override
			public void onBack(int stateCode, String msg, FNParam detailParam) {
				back.onBack(stateCode, msg, detailParam);
				switch (stateCode) {
				case 3:
					String uid = detailParam.get("uid", "");
					String loginValue = detailParam.get("", "");
					String username = detailParam.get("name", "");

					gameActivity.loadGameUrl(uid, username, loginValue);
					break;

				case 5:
					gameActivity.loadHomeUrl();
					break;

				default:
					break;
				}
			}
		};

		FNSDK.invoke("setCallbackLoginState", param, callback);
	}

	/**
	 * The SDK logger fills the reply with its extra info.
	 */
	public void getFNExtInfo(final FNParam param, final FNBack back) {
		FNParam ret = new FNParam();
		SdkLogger.fillExtInfo(ret);

		back.onBack(1, "succ", ret);
	}

	/**
	 * Accepts url or, failing that, urls, split on |. Only pieces longer than 10 characters are
	 * added, so of a 5-character piece and a 20-character piece only the second is kept.
	 */
	public void addUrlPressBackShouldGoHome(final FNParam param, final FNBack back) {

		String url = param.get("url");
		if (isEmpty(url)) {
			url = param.get("urls");
		}
		if (isEmpty(url)) {
			back.onBack(-1, "no param: url", param);
			return;
		}

		String[] urls = url.split("\\|");
		for (String s : urls) {
			if (s.length() > 10) {
				BackHomeUrls.add(s);
			}
		}

		back.onBack(1, "succ", param);
	}

	private static boolean isEmpty(String val) {
		return val == null || val.isEmpty();
	}
}
