/*
 * Static settings for the WeChat plugin: plugin id and tag, app id, app key and the OAuth scope
 * requested at login.
 */
package com.lanvelor.fnsdk.share.wechat;

public class FNShareConfig
{
	public static String fn_pluginId = "8";
	public static String fn_pluginTag = "wechat";

	public static String wxAppKey = "";
	
	public static String wxAppId = "YOUR_WECHAT_APP_ID";
	public static String wxLoginScope = "snsapi_userinfo";
}
