/*
 * Starts WeChat login through a lazily created singleton. init creates the IWXAPI with the
 * configured app id and registers that id. login checks that the WeChat package is present, then
 * sends a SendAuth request with the configured scope and a random state. The listener and the
 * state are kept for getCallback and getState to return, and getState hands the state out once and
 * then clears it.
 */
package com.lanvelor.fnsdk.share.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.Random;

public class LoginWechat
{
	private static final String LOGIN_STATE = "FNSDK_WECHAT_LOGIN_";
	
	private static LoginWechat sInstance = null;
	
	private IWXAPI mApi = null;
	
	private SsjjFNListener mListener = null;
	private static String mFinalState;
	
	private Context mContext;
	
	private LoginWechat()
	{
	}
	
	public static LoginWechat getInstance()
	{
		if(sInstance == null)
		{
			sInstance = new LoginWechat();
		}
		return sInstance;
	}
	
	public void init(Context context)
	{
		mContext = context;
		mApi = WXAPIFactory.createWXAPI(context, FNShareConfig.wxAppId, true);
		mApi.registerApp(FNShareConfig.wxAppId);
	}
	
	public IWXAPI getWXApi()
	{
		return mApi;
	}
	
	public void login(Activity context, SsjjFNListener listener)
	{
		// login works without a prior init call, because it initializes with the given Activity as
		// the context.
		if(null == mApi)
		{
			init(context);
		}
		
		mListener = listener;
		
		// hasInstallApp reads mContext, which the init step above guarantees is set.
		if (!hasInstallApp()) {
			if(null != mListener)
			{
				mListener.onCallback(1, "未安装微信， 无法登录", null);
			}
			LogUtil.i("未安装微信");
			return;
		}
		
		// The state is the prefix plus a number from 0 to 99999, for example
		// FNSDK_WECHAT_LOGIN_4821.
		mFinalState = LOGIN_STATE + genRandom(100000);
		SendAuth.Req req = new SendAuth.Req();
		req.scope = FNShareConfig.wxLoginScope;
		req.state = mFinalState;
		mApi.sendReq(req);
	}
	
	public static String getState()
	{
		String res = mFinalState;
		// After clearing, a second call returns an empty string until the next login.
		mFinalState = "";
		return res;
	}
	
	private int genRandom(int max)
	{
		final Random random = new SecureRandom();
		return random.nextInt(max);
	}
	
	public SsjjFNListener getCallback()
	{
		return mListener;
	}
	
	/**
	 * Returns true only when PackageManager finds the com.tencent.mm package; the exception thrown
	 * for an absent package is caught and yields false.
	 */
	private boolean hasInstallApp(){
        final PackageManager packageManager = mContext.getPackageManager(); 
        try {
            PackageInfo pkgInfo = packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_PERMISSIONS);
            if (pkgInfo != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
