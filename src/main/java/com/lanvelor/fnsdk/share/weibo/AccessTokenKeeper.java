package com.lanvelor.fnsdk.share.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/** Keeps the Weibo token in SharedPreferences. */
public class AccessTokenKeeper
{
	private static final String PREFS = "fnsdk_weibo_token";

	public static void writeAccessToken(Context context, Oauth2AccessToken token)
	{
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
			.putString("uid", token.getUid())
			.putString("access_token", token.getToken())
			.putString("refresh_token", token.getRefreshToken())
			.putLong("expires_time", token.getExpiresTime())
			.putString("phone_num", token.getPhoneNum())
			.apply();
	}

	public static Oauth2AccessToken readAccessToken(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setUid(prefs.getString("uid", ""));
		token.setToken(prefs.getString("access_token", ""));
		token.setRefreshToken(prefs.getString("refresh_token", ""));
		token.setExpiresTime(prefs.getLong("expires_time", 0));
		token.setPhoneNum(prefs.getString("phone_num", ""));
		return token;
	}
}
