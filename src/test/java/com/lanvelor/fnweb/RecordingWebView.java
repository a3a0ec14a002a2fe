/*
 * A Robolectric shadow of WebView that appends every loadUrl argument to a static list before
 * running the normal shadow behaviour. All WebViews share the list, so tests clear it to isolate a
 * run.
 */
package com.lanvelor.fnweb;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** Keeps every URL that a WebView loads, page callbacks included. */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
	static final List<String> urls = new ArrayList<String>();

	@Implementation
	@Override
	protected void loadUrl(String url) {
		urls.add(url);
		super.loadUrl(url);
	}
}
