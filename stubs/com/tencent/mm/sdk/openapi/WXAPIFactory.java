/*
 * Stand-in for the WeChat SDK, which is not served in the shape this code imports. No WeChat app
 * is here: the request goes out as an intent, and the reply that app would send back to
 * <package>.wxapi.WXEntryActivity is what a run gives.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";
	public static final String ACTION_REQUEST = "com.tencent.mm.action.REQUEST";

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registered = null;

			@Override
			public boolean registerApp(String id) {
				registered = id;
				return true;
			}

			/** Hands the request to WeChat; its reply comes back to the app's WXEntryActivity. */
			@Override
			public boolean sendReq(BaseReq req) {
				if (registered == null)
					return false;
				Bundle extras = new Bundle();
				req.toBundle(extras);
				Intent intent = new Intent(ACTION_REQUEST);
				intent.setPackage(WECHAT_PACKAGE);
				intent.putExtras(extras);
				intent.putExtra("wx_app_id", registered);
				intent.putExtra("wx_caller_package", context.getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				SendAuth.Resp resp = SendAuth.Resp.fromBundle(intent == null ? null : intent.getExtras());
				if (resp == null)
					return false;
				handler.onResp(resp);
				return true;
			}
		};
	}
}
