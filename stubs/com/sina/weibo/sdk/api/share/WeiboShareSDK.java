/*
 * Stand-in for the Weibo SDK, which is not served in the shape this code imports. No Weibo app is
 * here: the request goes out as an intent, and the reply that app would send back is what a run
 * gives.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareSDK {
	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI(appKey);
	}
}
