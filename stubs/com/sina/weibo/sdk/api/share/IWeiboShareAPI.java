/*
 * Stand-in for the Weibo SDK, which is not served in the shape this code imports. No Weibo app is
 * here: the request goes out as an intent, and the reply that app would send back is what a run
 * gives.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.constant.WBConstants;

public class IWeiboShareAPI {
	public static final String ACTION_SHARE = "com.sina.weibo.action.SHARE";

	private final String appKey;
	private boolean registered = false;

	IWeiboShareAPI(String appKey) {
		this.appKey = appKey;
	}

	public boolean registerApp() {
		registered = true;
		return true;
	}

	/** Hands the message to Weibo; its reply comes back as a new intent of the calling activity. */
	public boolean sendRequest(Activity activity, WeiboMultiMessage message) {
		if (!registered)
			return false;
		Intent intent = new Intent(ACTION_SHARE);
		intent.putExtra("appKey", appKey);
		intent.putExtra("packageName", activity.getPackageName());
		intent.putExtra("text", message.text);
		intent.putExtra("imagePath", message.imagePath);
		intent.putExtra("title", message.title);
		intent.putExtra("description", message.description);
		intent.putExtra("actionUrl", message.actionUrl);
		activity.startActivity(intent);
		return true;
	}

	/** Reads Weibo's reply from the intent; false when the intent holds none. */
	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
		if (intent == null || !intent.hasExtra(WBConstants.Response.ERRCODE))
			return false;
		BaseResponse resp = new BaseResponse();
		resp.errCode = intent.getIntExtra(WBConstants.Response.ERRCODE, WBConstants.ErrorCode.ERR_FAIL);
		resp.errMsg = intent.getStringExtra(WBConstants.Response.ERRMSG);
		handler.onResponse(resp);
		return true;
	}
}
