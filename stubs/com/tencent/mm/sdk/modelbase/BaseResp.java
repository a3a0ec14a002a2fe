/*
 * Stand-in for the WeChat SDK, which is not served in the shape this code imports. No WeChat app
 * is here: the request goes out as an intent, and the reply that app would send back to
 * <package>.wxapi.WXEntryActivity is what a run gives.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
	}

	public int errCode;
	public String errStr;
}
