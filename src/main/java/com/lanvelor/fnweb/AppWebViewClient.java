/*
 * Routes navigation from the web view: URLs claimed by the bridge handler are consumed, http and
 * https URLs are reloaded in the same view, and other schemes go to the system through an
 * ACTION_VIEW intent, sometimes only after a required app is found installed. Load errors raise a
 * toast only when the device reports no network.
 */
package com.lanvelor.fnweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.SsjjFNUtility;
import com.lanvelor.fnweb.smtt.FNWebView;
import com.lanvelor.fnweb.util.DebugLog;
import com.lanvelor.fnweb.util.GameConfig;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AppWebViewClient extends WebViewClient {

	private Activity activity;
	/**
	 * Counts load errors seen while offline; it only grows, so every toast after the first one is
	 * short.
	 */
	int errorCount = 0;

	private JsUrlHandler urlHandler = null;

	/**
	 * The handler registers the JavaScript interface on the given view, so the view must exist
	 * before this client is built.
	 */
	public AppWebViewClient(Activity activity, FNWebView webView) {
		this.activity = activity;
		urlHandler = new JsUrlHandler(activity, webView);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		DebugLog.log("shouldOverrideUrlLoading: " + url);

		if (url == null)
			url = "";

		// Bridge URLs stop here: they are never recorded as the last URL and never loaded.
		if (urlHandler.shouldHandleUrl(url))
			return true;

		// Recorded before the scheme checks, so non-web schemes also become the last URL.
		BackHomeUrls.lastUrl = url;

		// Returning true stops the view's default handling, so the load above is the only one.
		if (url.startsWith("http://") || url.startsWith("https://")) {
			view.loadUrl(url);
			return true;
		}

		boolean bSuc = true;

		if (url.startsWith("")) {
			bSuc = checkAppInstalled(activity, "qq");
		} else if (url.startsWith("weixin://wap/pay")) {
			bSuc = checkAppInstalled(activity, "");
		}

		// A missing target activity is only printed; true is still returned so the view never
		// tries to load the scheme itself.
		try {
			if (bSuc) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Unknown keys skip the check and return true. For a known key, if no listed package is
	 * installed, a one-button dialog is shown and false is returned, so the caller does not start
	 * the intent. The context must be able to host a dialog, such as an Activity.
	 */
	public static boolean checkAppInstalled(Context context, String path) {
		boolean bSuc = true;
		String installId[] = null;
		String pathName = "";

		if ("qq".equalsIgnoreCase(path)) {
			installId = new String[] { "com.tencent.mobileqq" };
			pathName = "QQ";
		} else if ("".equalsIgnoreCase(path)) {
			installId = new String[] { "com.tencent.mm" };
			pathName = "";
		}

		if (installId != null) {
			bSuc = GameConfig.isAppInstalled(context, installId);
			if (!bSuc) {
				String msg = "" + pathName + "" + pathName + "";

				String btnText = "";
				DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				};

				new AlertDialog.Builder(context).setTitle("")
						.setMessage(msg).setPositiveButton(btnText, onClickListener)
						.show();
			}
		}

		return bSuc;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		DebugLog.log("onReceivedError: " + errorCode + " " + description + " -> " + failingUrl);

		// Errors while the network is up are only logged.
		boolean isConnect = SsjjFNUtility.checkNet2(activity);
		if (!isConnect) {
			errorCount++;

			String app = SsjjFNUtility.getAppName(activity);
			String msg = app + " \u65e0\u6cd5\u8fde\u63a5\u5230\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc";
			// The first offline error gets a long toast, later ones a short toast.
			int duration = errorCount > 1 ? Toast.LENGTH_SHORT
					: Toast.LENGTH_LONG;
			Toast.makeText(activity, msg, duration).show();
		}
	}

}
