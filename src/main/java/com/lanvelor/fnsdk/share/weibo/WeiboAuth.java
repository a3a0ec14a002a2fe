/*
 * Manages Weibo OAuth for both login and share. A stored token from AccessTokenKeeper is reused
 * when it is valid; otherwise an SsoHandler starts authorization, and the inner AuthListener saves
 * the new token and reports to the current listener. The caller's activity must feed its
 * onActivityResult data back through authorizeCallBack to finish SSO. One eagerly created instance
 * holds the latest listener, handler and token, plus a weak reference to the activity passed to
 * isAuthorized, which release finishes.
 */
package com.lanvelor.fnsdk.share.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class WeiboAuth
{
	/**
	 * A weak reference, so the singleton does not keep the activity alive; only isAuthorized sets
	 * it.
	 */
	private WeakReference<Activity> mActivityWr;
	private String mToken;
	
	private WeiboAuth() 
	{
	}

	private static WeiboAuth instance = new WeiboAuth();
	private SsoHandler ssoHandler;
	private SsjjFNListener mListener;

	public static WeiboAuth getInstance()
	{
		return instance;
	}

	public boolean isAuthorized(Activity activity) 
	{
		mActivityWr = new WeakReference<Activity>(activity);
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity.getApplicationContext());
		if (accessToken != null && accessToken.isSessionValid()) 
		{
			mToken = accessToken.getToken();
			return true;
		} 
		else 
		{
			return false;
		}
	}
	
	public String getToken()
	{
		// Returns an empty string until a token has been read or obtained.
		return mToken == null ? "" : mToken;
	}

	public void authorize(Activity activity, boolean isLogin) 
	{
		// Used by the share flow. With no listener, a result only updates the stored token.
		authorize(activity, isLogin, null);
	}
	
	public void authorize(Activity activity, boolean isLogin, SsjjFNListener listener)
	{
		// Replaced on every call, so only the latest caller is notified, and the share path drops
		// any earlier login listener.
		mListener = listener;

		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
		// Only login mode takes the shortcut on a valid token. Share mode always starts
		// authorization, and WBShareActivity calls it only when no valid token exists.
		if (isLogin && accessToken != null && accessToken.isSessionValid()) 
		{
			LogUtil.i("had authorized, login directly");
			mToken = accessToken.getToken();
			onSuccCallback(accessToken);
			
			return;
		}

		AuthInfo authInfo = new AuthInfo(activity, FNShareConfig.weiboAppKey, "https://api.weibo.com/oauth2/default.html", WeiboConfig.SCOPE);
		// A new handler replaces the previous one, so authorizeCallBack always forwards to the
		// latest request.
		ssoHandler = new SsoHandler(activity, authInfo);
		ssoHandler.authorize(new AuthListener(activity));
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) 
	{
		// Results that arrive before any authorize call has created a handler are ignored.
		if (ssoHandler != null) 
		{
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/*---------------------------------------内部实现---------------------------------------*/

	class AuthListener implements WeiboAuthListener 
	{
		private Activity activity;
		
		public AuthListener(Activity activity) 
		{
			this.activity = activity;
		}
		
		@Override
		public void onComplete(Bundle values) 
		{
			Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
			if (accessToken.isSessionValid()) 
			{
				// The token is saved before reporting, so later isAuthorized and login calls find
				// it.
				AccessTokenKeeper.writeAccessToken(activity, accessToken);
				mToken = accessToken.getToken();

				if(mListener != null)
				{
					onSuccCallback(accessToken);
				}
			} 
			else 
			{
				// For an invalid token, the bundle's code value goes into the message with ret 1.
				String code = values.getString("code");
				
				String msg = "auth failed, code:" + code;
				LogUtil.i(msg);
				
				if(mListener != null)
				{
					mListener.onCallback(1, "授权失败: " + msg, null);
				}
			}
		}
		
		@Override
		public void onCancel() 
		{
			LogUtil.i("auth cancel");
			
			if(mListener != null)
			{
				// ret 2 sets cancellation apart from failure, which is 1, and success, which is 0.
				mListener.onCallback(2, "取消授权", null);
			}
		}
		
		@Override
		public void onWeiboException(WeiboException e)
		{
			LogUtil.i("auth ex:" + e.getMessage());
			
			if(mListener != null)
			{
				mListener.onCallback(1, "授权失败: " + e.getMessage(), null);
			}
		}
	}

	public void release() 
	{
		if(mActivityWr != null && mActivityWr.get() != null)
		{
			mActivityWr.get().finish();
		}
	}
	
	/**
	 * Builds the login result: uid, an empty name, and ext holding JSON with the uid, tokens,
	 * expiry time and phone. The accessToken entry comes from mToken, so callers set mToken before
	 * calling.
	 */
	private void onSuccCallback(Oauth2AccessToken accessToken)
	{
		JSONObject jObj = new JSONObject();
		String uid = accessToken.getUid();
		String name = "";
		try 
		{
			jObj.put("name", name);
			jObj.put("uid", uid);
			jObj.put("accessToken", mToken);
			jObj.put("refreshToken", accessToken.getRefreshToken());
			jObj.put("expries", accessToken.getExpiresTime());
			jObj.put("phone", accessToken.getPhoneNum());
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		SsjjFNParams data = new SsjjFNParams();
		data.put("uid", uid);
		data.put("name", name);
		data.put("ext", jObj.toString());
		
		if(mListener != null)
		{
			mListener.onCallback(0, "授权成功", data);
		}
	}
}
