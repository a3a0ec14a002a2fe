/*
 * Recognises bridge URLs by a fixed prefix, takes the api name from the URL authority and the
 * params from query values, and dispatches through its JsBridge. The constructor also registers a
 * JsInterface on the web view, so URL calls and script calls reach the same bridge. The pay api
 * also needs a matching MD5 signature.
 */
package com.lanvelor.fnweb;

import android.app.Activity;
import android.net.Uri;

import com.lanvelor.fnsdk.core.SsjjFNUtility;
import com.lanvelor.fnsdk.lib.sdk.FNParam;
import com.lanvelor.fnweb.smtt.FNWebView;
import com.lanvelor.fnweb.util.DebugLog;
import com.lanvelor.fnweb.util.ParamUtils;

import java.net.URLDecoder;

public class JsUrlHandler {
	private JsBridge bridge = null;
	private FNWebView webView = null;
	private Activity activity = null;

	public JsUrlHandler(Activity activity, FNWebView webView) {
		this.activity = activity;
		this.webView = webView;

		bridge = new JsBridge(activity, this.webView);

		this.webView.addJavascriptInterface(
				new JsInterface(bridge),
				"");
	}

	/**
	 * True means the URL is consumed, including a pay URL whose signature fails, which is dropped
	 * without a reply; false lets the web view client treat it as an ordinary URL.
	 */
	public boolean shouldHandleUrl(String url) {
		if (isEmpty(url))
			return false;

		if (!url.startsWith(SsjjFNUtility.dd("")))
			return false;

		Uri uri = Uri.parse(url);
		final String md5 = uri.getQueryParameter(SsjjFNUtility.dd(""));
		String jsonParam = uri.getQueryParameter(SsjjFNUtility.dd(""));

		// A missing data value makes the decode step throw; the exception is swallowed and the
		// value goes on undecoded.
		try {
			if (jsonParam.startsWith("")) {
				jsonParam = URLDecoder.decode(jsonParam);
			}
		} catch (Exception e) {
			// nothing
		}

		String api = uri.getAuthority();
		if (api == null)
			return false;

		FNParam fnParam = new FNParam(jsonParam);

		// Only pay is signature-checked; every other api goes to the bridge as it is.
		if (api.equalsIgnoreCase("pay")) {
			if (!verifySign(url, md5, jsonParam)) {
				return true;
			}
		}

		return callApi(api, fnParam);
	}

	/**
	 * Hashes part of the URL together with the decoded data and compares it, ignoring case, with
	 * the given digest; an empty digest always fails.
	 */
	private boolean verifySign(String url, String md5in, String data) {
		boolean result = false;
		md5in = ParamUtils.getOrDefault(md5in, "");
		if (isEmpty(md5in)) {
			DebugLog.log("sign err");
		} else {
			String head = url.split("")[0];
			String md5str = SsjjFNUtility.md5(head + "" + data);
			if (!md5in.equalsIgnoreCase(md5str)) {
				DebugLog.log("md5 diff");
			} else {
				result = true;
			}

		}

		return result;
	}

	private boolean callApi(String api, FNParam fnParam) {
		if (DebugLog.isEnabled()) {
			DebugLog.log("call " + api + "" + fnParam.toJson()
					+ "");
		}
		// The result is the bridge's: false for an unknown api or a thrown error.
		return bridge.invokeApi(api, fnParam);
	}

	private boolean isEmpty(String val) {
		return val == null || val.isEmpty();
	}

}
