/*
 * Stand-in for the WeChat SDK, which is not served in the shape this code imports. No WeChat app
 * is here: the request goes out as an intent, and the reply that app would send back to
 * <package>.wxapi.WXEntryActivity is what a run gives.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
