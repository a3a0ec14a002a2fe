/*
 * Launches GameActivity with the manifest's launcher intent, idles through its start-up posts and
 * finds the WebView in the view tree. It also plays the page's side of the JS bridge. call() sends
 * JSON to the interface registered under the empty name. callbacks() recovers the JSON that the
 * activity returns through "javascript:cb(...)" URLs recorded by RecordingWebView. Construction
 * first registers cb as the default callback, so later answers arrive as cb calls.
 */
package com.lanvelor.fnweb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** GameActivity started as the launcher starts it, and the page's side of the bridge. */
class Page {
	final ActivityController<GameActivity> controller;
	final GameActivity activity;
	final WebView view;

	Page() {
		// The recorded URL list is static, so it is cleared here to keep lastUrl and callbacks
		// limited to this activity.
		RecordingWebView.urls.clear();
		controller = launch();
		activity = controller.get();
		// 3 s of looper time covers the start-up posts, including the delayed WebView steps and
		// the overlay removal.
		idle(3000);
		view = find(activity.findViewById(android.R.id.content));
		// When the WebView failed to build, the bridge cannot be reached, so no callback is
		// registered.
		if (view != null)
			call("{'_api_':'setCallbackDefault','name':'cb'}");
	}

	/** GameActivity started with the launcher intent that the manifest gives. */
	static ActivityController<GameActivity> launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(GameActivity.class, launcher).setup();
	}

	static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	private static WebView find(View view) {
		if (view instanceof WebView)
			return (WebView) view;
		// The loop condition also guards non-groups, so a leaf view ends the search with null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = find(((ViewGroup) view).getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}

	/** The page calls the bridge; '' is the callback id. */
	void call(String json) {
		((JsInterface) shadowOf(view).getJavascriptInterface("")).invoke(json.replace('\'', '"'));
		// 100 ms of looper time lets the bridge's posted work and its callback load run before the
		// caller asserts.
		idle(100);
	}

	String lastUrl() {
		// This throws when nothing has been loaded since the last clear.
		return RecordingWebView.urls.get(RecordingWebView.urls.size() - 1);
	}

	/** The callbacks the page's function cb received, in order. */
	List<JSONObject> callbacks() throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		// Each entry keeps what lies between the "javascript:cb(" prefix and the URL's last two
		// characters. URLs loaded for other callback names are ignored.
		for (String url : RecordingWebView.urls) {
			if (url.startsWith("javascript:cb("))
				list.add(new JSONObject(url.substring("javascript:cb(".length(), url.length() - 2)));
		}
		return list;
	}

	JSONObject callback() throws Exception {
		List<JSONObject> list = callbacks();
		// This throws IndexOutOfBoundsException when no cb call has been recorded.
		return list.get(list.size() - 1);
	}

	boolean shouldOverride(String url) {
		// The result is the client's intercept decision: true means the activity handled the link
		// itself.
		return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
	}
}
