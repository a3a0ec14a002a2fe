/*
 * A Tencent X5 SDK WebView subclass that adds no behaviour and takes only a context.
 */
package com.lanvelor.fnweb.smtt;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

public class FNWebView extends WebView {
	public FNWebView(Context context) {
		super(context);
	}
}
