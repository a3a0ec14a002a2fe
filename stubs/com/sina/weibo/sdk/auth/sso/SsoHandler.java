/*
 * Stand-in for the Weibo SDK, which is not served in the shape this code imports. No Weibo app is
 * here: the request goes out as an intent, and the reply that app would send back is what a run
 * gives.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Asks the Weibo app to authorize, for a result. The result carries the token's values, or an
 * "error" extra ("access_denied" when the user refused); no result data is a cancel.
 */
public class SsoHandler {
	public static final int REQUEST_CODE_SSO = 7001;
	public static final String ACTION_SSO = "com.sina.weibo.action.SSO_AUTHORIZE";

	private final Activity activity;
	private final AuthInfo authInfo;
	private WeiboAuthListener listener;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		this.activity = activity;
		this.authInfo = authInfo;
	}

	public void authorize(WeiboAuthListener listener) {
		this.listener = listener;
		Intent intent = new Intent(ACTION_SSO);
		intent.setPackage("com.sina.weibo");
		intent.putExtra("appKey", authInfo.getAppKey());
		intent.putExtra("redirectUri", authInfo.getRedirectUrl());
		intent.putExtra("scope", authInfo.getScope());
		intent.putExtra("packageName", activity.getPackageName());
		try {
			activity.startActivityForResult(intent, REQUEST_CODE_SSO);
		} catch (Exception e) {
			listener.onWeiboException(new WeiboException("weibo app not found: " + e.getMessage()));
		}
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE_SSO || listener == null)
			return;
		Bundle values = data == null ? null : data.getExtras();
		if (resultCode != Activity.RESULT_OK || values == null) {
			listener.onCancel();
		} else if (values.getString("error") == null) {
			listener.onComplete(values);
		} else if ("access_denied".equals(values.getString("error"))) {
			listener.onCancel();
		} else {
			listener.onWeiboException(new WeiboException(values.getString("error")));
		}
	}
}
