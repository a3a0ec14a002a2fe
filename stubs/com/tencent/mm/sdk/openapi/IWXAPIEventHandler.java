/*
 * Stand-in for the WeChat SDK, which is not served in the shape this code imports. No WeChat app
 * is here: the request goes out as an intent, and the reply that app would send back to
 * <package>.wxapi.WXEntryActivity is what a run gives.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
