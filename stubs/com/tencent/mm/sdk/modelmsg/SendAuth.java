/*
 * Stand-in for the WeChat SDK, which is not served in the shape this code imports. No WeChat app
 * is here: the request goes out as an intent, and the reply that app would send back to
 * <package>.wxapi.WXEntryActivity is what a run gives.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** Sign-in with WeChat: the request carries scope and state, the reply a code and the state. */
public class SendAuth {
	public static class Req extends BaseReq {
		public String scope;
		public String state;

		@Override
		public void toBundle(Bundle bundle) {
			bundle.putString("wx_auth_scope", scope);
			bundle.putString("wx_auth_state", state);
		}
	}

	public static class Resp extends BaseResp {
		public String code;
		public String state;

		/** The reply WeChat sends back, or null when the extras hold none. */
		public static Resp fromBundle(Bundle bundle) {
			if (bundle == null || !bundle.containsKey("wx_resp_errcode"))
				return null;
			Resp resp = new Resp();
			resp.errCode = bundle.getInt("wx_resp_errcode");
			resp.errStr = bundle.getString("wx_resp_errstr");
			resp.code = bundle.getString("wx_auth_code");
			resp.state = bundle.getString("wx_auth_state");
			return resp;
		}
	}
}
