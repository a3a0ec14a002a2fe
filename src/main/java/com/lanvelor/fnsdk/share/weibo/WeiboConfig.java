package com.lanvelor.fnsdk.share.weibo;

public class WeiboConfig
{
	/** Whether the Weibo app is installed; FNShareImpl.init checks it once. */
	public static boolean isInstall = false;

	public static final String SCOPE = "email";
}
