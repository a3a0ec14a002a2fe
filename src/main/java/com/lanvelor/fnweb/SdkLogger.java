package com.lanvelor.fnweb;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.lib.sdk.FNParam;
import com.lanvelor.fnsdk.lib.sdk.FNSDK;
import com.lanvelor.fnweb.util.DebugLog;
import com.lanvelor.fnweb.util.GameConfig;

import java.net.URLEncoder;

/** The SDK's custom logger, and the common params that go with the game's URLs. */
public class SdkLogger implements SsjjFNLogManager.FNLogCustom {
	private static final SdkLogger sInstance = new SdkLogger();

	public static SdkLogger getInstance() {
		return sInstance;
	}

	@Override
	public void log(String msg) {
		DebugLog.log(msg);
	}

	/** Package, version, device model, OS version and the game id. */
	public static void fillCommonParams(FNParam param) {
		Activity activity = FNSDK.getActivity();
		if (activity != null) {
			param.put("package", activity.getPackageName());
			try {
				PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
				param.put("version", info.versionName);
			} catch (Exception e) {
				DebugLog.log("" + e);
			}
		}
		param.put("model", Build.MODEL);
		param.put("os", Build.VERSION.RELEASE);
		param.put("gameId", GameConfig.gameId);
	}

	public static void fillExtInfo(FNParam param) {
		fillCommonParams(param);
	}

	/** The base with the params as an encoded query. */
	public static String buildUrl(String base, FNParam param) {
		StringBuilder sb = new StringBuilder(base);
		String sep = base.contains("?") ? (base.endsWith("?") || base.endsWith("&") ? "" : "&") : "?";
		for (String key : param.map().keySet()) {
			try {
				sb.append(sep).append(URLEncoder.encode(key, "UTF-8")).append('=')
						.append(URLEncoder.encode(param.get(key, ""), "UTF-8"));
			} catch (Exception e) {
				DebugLog.log("" + e);
			}
			sep = "&";
		}
		return sb.toString();
	}

	/** The url with the common params as fnext. */
	public static String formatUrl(String url) {
		FNParam common = new FNParam();
		fillCommonParams(common);
		FNParam param = new FNParam();
		param.put("fnext", common.toJson());
		return buildUrl(url, param);
	}
}
