package com.lanvelor.fnsdk.share.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * Receives WeChat's replies (WXEntryActivity extends it) and answers LoginWechat's listener.
 */
public class FNWXHandlerActivity extends Activity implements IWXAPIEventHandler
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent)
	{
		IWXAPI api = LoginWechat.getInstance().getWXApi();
		if (api == null || !api.handleIntent(intent, this))
		{
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req)
	{
		finish();
	}

	@Override
	public void onResp(BaseResp resp)
	{
		SsjjFNListener listener = LoginWechat.getInstance().getCallback();
		if (resp instanceof SendAuth.Resp && listener != null)
		{
			SendAuth.Resp auth = (SendAuth.Resp) resp;
			// the state is read once, so a reply can't be used twice
			String state = LoginWechat.getState();
			if (auth.errCode == BaseResp.ErrCode.ERR_USER_CANCEL)
			{
				listener.onCallback(2, "取消登录", null);
			}
			else if (auth.errCode == BaseResp.ErrCode.ERR_OK && auth.state != null && auth.state.equals(state))
			{
				SsjjFNParams data = new SsjjFNParams();
				data.put("code", auth.code);
				listener.onCallback(0, "登录成功", data);
			}
			else
			{
				LogUtil.i("wechat auth failed: " + auth.errCode + " " + auth.errStr);
				listener.onCallback(1, "登录失败: " + auth.errStr, null);
			}
		}
		finish();
	}
}
