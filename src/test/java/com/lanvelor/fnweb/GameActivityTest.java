/*
 * Tests GameActivity through the Page harness. It covers the start-up layout, the overlay's tap
 * rule, recovery when building the WebView throws, back-key routing, links to other apps, offline
 * error toasts, the progress bar, JS alert and confirm dialogs, the file chooser, downloads and
 * the bridge's JSON answers. Page launches the activity with the launcher intent and idles the
 * looper 3 s, so start-up posts have run before each check. Views are found by child index:
 * content, then the root FrameLayout, then a container holding the WebView at 0 and the
 * ProgressBar at 1, with the overlay as the root's second child. Any change to that order breaks
 * these lookups.
 */
package com.lanvelor.fnweb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvelor.fnsdk.lib.sdk.FNParam;
import com.lanvelor.fnweb.smtt.FNWebView;
import com.lanvelor.fnweb.util.GameConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void startLoadsHomePageUnderProgressBarAndRemovesOverlay() {
		Page page = new Page();
		// formatUrl appends an "fnext" query whose URL-encoded JSON begins with the "package" key,
		// as the next check shows.
		String home = SdkLogger.formatUrl(GameConfig.defaultUrl);
		assertEquals(home, shadowOf(page.view).getLastLoadedUrl());
		assertTrue(home.startsWith(GameConfig.defaultUrl + "?fnext=%7B%22package%22"));
		ViewGroup root = (ViewGroup) ((ViewGroup) page.activity.findViewById(android.R.id.content)).getChildAt(0);
		// After Page's 3 s idle, the root holds only the container.
		assertEquals("the overlay is gone", 1, root.getChildCount());
		ViewGroup container = (ViewGroup) root.getChildAt(0);
		assertTrue(container.getChildAt(0) instanceof FNWebView);
		assertTrue(container.getChildAt(1) instanceof ProgressBar);
		assertTrue(page.view.getSettings().getUserAgentString().endsWith("/" + GameConfig.gameId));
	}

	@Test
	public void overlayTapRemovesItOnlyOnceShownThreeSeconds() throws Exception {
		// launch() does not idle the looper, so the overlay is still attached as the root's second
		// child.
		GameActivity activity = Page.launch().get();
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		View overlay = root.getChildAt(1);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().height);
		MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
		overlay.dispatchTouchEvent(up);
		// A tap right after start leaves both children in place.
		assertEquals(2, root.getChildCount());
		// A real sleep, not a looper idle, is what gets the second tap past the three-second mark.
		Thread.sleep(3100);
		overlay.dispatchTouchEvent(up);
		assertEquals(1, root.getChildCount());
	}

	/**
	 * This shadow makes FNWebView's constructor throw while the static counter is positive; after
	 * that it runs the real constructor.
	 */
	@Implements(FNWebView.class)
	public static class ShadowFailingWebView extends ShadowViewGroup {
		static int failures;
		@RealObject
		FNWebView real;

		@Implementation
		protected void __constructor__(Context context) {
			// Post-decrement: with failures = 2, the first two constructions throw and later ones
			// succeed, because the counter stays at or below zero.
			if (failures-- > 0)
				throw new IllegalStateException("no webview");
			Shadow.invokeConstructor(FNWebView.class, real, ClassParameter.from(Context.class, context));
		}
	}

	@Test
	@Config(shadows = ShadowFailingWebView.class, instrumentedPackages = "com.lanvelor.fnweb.smtt")
	public void webViewFailureShowsReloadButtonThatTriesAgain() {
		// The counter is static and must be set before the Page is built, because start-up is what
		// constructs the WebView.
		ShadowFailingWebView.failures = 2;
		Page page = new Page();
		// find returns null when no WebView exists, and Page then skips registering its callback.
		assertNull(page.view);
		ViewGroup root = (ViewGroup) ((ViewGroup) page.activity.findViewById(android.R.id.content)).getChildAt(0);
		// The failure box holds the message TextView at 0 and the reload Button at 1.
		ViewGroup box = (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
		assertEquals("加载 WebView 失败...", ((TextView) box.getChildAt(0)).getText());
		((Button) box.getChildAt(1)).performClick();
		// After the click, the container's first child is a working FNWebView, and the home page
		// has been loaded into it.
		assertTrue(((ViewGroup) root.getChildAt(0)).getChildAt(0) instanceof FNWebView);
		assertEquals(SdkLogger.formatUrl(GameConfig.defaultUrl), page.lastUrl());
	}

	@Test
	public void backKeyGoesHomeOnRegisteredPrefixElseAsksToExit() throws Exception {
		Page page = new Page();
		// Without a "urls" field, the call is answered with -1.
		page.call("{'_api_':'addUrlPressBackShouldGoHome','':'1'}");
		assertEquals(-1, page.callback().getInt("code"));
		page.call("{'_api_':'addUrlPressBackShouldGoHome','':'2','urls':'http://127.0.0.1/shop/|http://x'}");
		assertEquals(1, page.callback().getInt("code"));
		assertTrue(BackHomeUrls.getBackPrefixes().contains("http://127.0.0.1/shop/"));
		assertFalse("10 characters or fewer", BackHomeUrls.getBackPrefixes().contains("http://x"));

		// The link is intercepted, and BackHomeUrls remembers it as the last URL.
		assertTrue(page.shouldOverride("http://127.0.0.1/shop/item"));
		assertEquals("http://127.0.0.1/shop/item", BackHomeUrls.lastUrl);
		// Because the last URL starts with a registered prefix, back reloads the home page instead
		// of asking to exit.
		page.activity.onBackPressed();
		assertEquals(SdkLogger.formatUrl(GameConfig.defaultUrl), page.lastUrl());

		page.shouldOverride("http://x/other");
		page.activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup buttons = exitButtons(dialog);
		assertEquals("返回", ((Button) buttons.getChildAt(0)).getText());
		buttons.getChildAt(0).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(page.activity.isFinishing());

		page.activity.onBackPressed();
		exitButtons(ShadowDialog.getLatestDialog()).getChildAt(1).performClick();
		assertTrue(page.activity.isFinishing());
	}

	/**
	 * The dialog's content has the title TextView at 0 and the button row at 2.
	 */
	static ViewGroup exitButtons(Dialog dialog) {
		ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("退出提示", ((TextView) content.getChildAt(0)).getText());
		return (ViewGroup) content.getChildAt(2);
	}

	@Test
	public void otherLinksOpenOnlyWhenTheAppIsInstalled() {
		Page page = new Page();
		// The non-http link is intercepted, but with QQ absent it only shows an AlertDialog.
		assertTrue(page.shouldOverride("mqqwpa://im/chat"));
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertNull(shadowOf(page.activity).getNextStartedActivity());

		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		// Once com.tencent.mobileqq is installed, the same link is opened with ACTION_VIEW on its
		// URL.
		shadowOf(page.activity.getPackageManager()).installPackage(qq);
		page.shouldOverride("mqqwpa://im/chat");
		Intent opened = shadowOf(page.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("mqqwpa://im/chat", opened.getDataString());
	}

	@Test
	public void loadErrorOfflineToastsLongThenShort() {
		Page page = new Page();
		ConnectivityManager cm = (ConnectivityManager) page.activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
		// A null active network is what makes the load error count as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(page.view).getWebViewClient().onReceivedError(page.view, -2, "offline", "http://x/");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("无法连接到网络"));
		// The first offline error shows a long toast and the second shows a short one.
		assertEquals(android.widget.Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		shadowOf(page.view).getWebViewClient().onReceivedError(page.view, -2, "offline", "http://x/");
		assertEquals(android.widget.Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void progressBarShowsProgressAndHidesAtEnd() {
		Page page = new Page();
		// The ProgressBar is the container's second child, behind the WebView.
		ProgressBar bar = (ProgressBar) ((ViewGroup) ((FrameLayout) ((ViewGroup) page.activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(1);
		shadowOf(page.view).getWebChromeClient().onProgressChanged(page.view, 40);
		assertEquals(40, bar.getProgress());
		assertEquals(View.VISIBLE, bar.getVisibility());
		// At 100 the bar goes GONE rather than INVISIBLE.
		shadowOf(page.view).getWebChromeClient().onProgressChanged(page.view, 100);
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void jsAlertButtonConfirmsAndCancelCancels() {
		Page page = new Page();
		final String[] outcome = new String[1];
		com.tencent.smtt.export.external.interfaces.JsResult result = new com.tencent.smtt.export.external.interfaces.JsResult() {
			@Override
			public void confirm() {
				outcome[0] = "confirm";
			}

			@Override
			public void cancel() {
				outcome[0] = "cancel";
			}
		};
		// Page.view is the system WebView found in the tree. Its parent is the FNWebView, whose X5
		// chrome client shows the JS dialogs.
		FNWebView web = (FNWebView) page.view.getParent();
		web.getWebChromeClient().onJsAlert(web, "", "hello", result);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		// The dialog's content has the title at 0, the message at 1 and the button row at 2; the
		// first button confirms and dismisses.
		assertEquals("hello", ((TextView) content.getChildAt(1)).getText());
		((ViewGroup) content.getChildAt(2)).getChildAt(0).performClick();
		assertEquals("confirm", outcome[0]);
		assertFalse(dialog.isShowing());

		web.getWebChromeClient().onJsConfirm(web, "", "sure?", result);
		// Cancelling the dialog itself must report cancel to the JsResult. Dialog.cancel posts its
		// message, so idle(0) runs it before the check.
		ShadowDialog.getLatestDialog().cancel();
		Page.idle(0);
		assertEquals("cancel", outcome[0]);
	}

	@Test
	public void fileChooserHandsPickedUriToPageAndNullOnCancel() {
		Page page = new Page();
		final Uri[][] got = new Uri[1][];
		ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
			@Override
			public void onReceiveValue(Uri[] value) {
				got[0] = value;
			}
		};
		// The chooser is started for a result and wraps an ACTION_GET_CONTENT intent in
		// EXTRA_INTENT; the params argument here is null.
		shadowOf(page.view).getWebChromeClient().onShowFileChooser(page.view, callback, null);
		Intent chooser = shadowOf(page.activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		// The picked URI reaches the page callback as a one-element array.
		shadowOf(page.activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
		assertEquals(Uri.parse("content://files/1"), got[0][0]);

		shadowOf(page.view).getWebChromeClient().onShowFileChooser(page.view, callback, null);
		chooser = shadowOf(page.activity).getNextStartedActivityForResult().intent;
		// On cancel, the callback still receives a value, namely null.
		shadowOf(page.activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		assertNull(got[0]);
	}

	@Test
	public void downloadAsksThenOpensTheUrl() {
		Page page = new Page();
		// The size is 1572864 bytes, which is 1.5 × 1048576, so the prompt says "1.5 MB". The file
		// name is the URL's last path segment.
		shadowOf(page.view).getDownloadListener().onDownloadStart("http://127.0.0.1/files/game.apk", "ua", "", "application/octet-stream", 1572864);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("是否下载：game.apk 大小：1.5 MB？", shadowOf(dialog).getMessage());
		// The negative button starts nothing.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertNull(shadowOf(page.activity).getNextStartedActivity());

		shadowOf(page.view).getDownloadListener().onDownloadStart("http://127.0.0.1/files/game.apk", "ua", "", "application/octet-stream", 1572864);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The view intent is started only after a posted step, so the looper must run first.
		Page.idle(0);
		Intent opened = shadowOf(page.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://127.0.0.1/files/game.apk", opened.getDataString());
	}

	@Test
	public void bridgeAnswersThePageCallbackAsJson() throws Exception {
		Page page = new Page();
		// The '' key is the callback id. It is echoed back together with _api_ and any other
		// request field, such as _keep_.
		page.call("{'_api_':'getFNExtInfo','':'7','_keep_':'k'}");
		JSONObject back = page.callback();
		assertEquals("7", back.getString(""));
		assertEquals("k", back.getString("_keep_"));
		assertEquals("getFNExtInfo", back.getString("_api_"));
		assertEquals(1, back.getInt("code"));
		assertEquals("com.elmedor.union.yeshen", back.getJSONObject("data").getString("package"));

		page.call("{'_api_':'loadHomePage'}");
		assertEquals(SdkLogger.formatUrl(GameConfig.defaultUrl), page.lastUrl());
	}

	@Test
	public void buildUrlStartsOrExtendsTheQueryAndEncodes() {
		FNParam param = new FNParam().put("name", "a b&c").put("uid", "7");
		// '?' starts a query and '&' extends an existing one, and a trailing '?' gets no extra
		// '&'. Values are form-encoded, so "a b&c" becomes "a+b%26c".
		assertEquals("http://h/p?name=a+b%26c&uid=7", SdkLogger.buildUrl("http://h/p", param));
		assertEquals("http://h/p?x=1&name=a+b%26c&uid=7", SdkLogger.buildUrl("http://h/p?x=1", param));
		assertEquals("http://h/p?name=a+b%26c&uid=7", SdkLogger.buildUrl("http://h/p?", param));
	}
}
