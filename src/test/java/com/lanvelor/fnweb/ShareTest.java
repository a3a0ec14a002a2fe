/*
 * Tests sharing and Weibo login end to end. The page's share call opens a chooser whose first row
 * is Weibo. Picking it starts WBShareActivity, which sends the share request and reports Weibo's
 * reply back to the page as a cb call. The tests cover reply codes, an over-long link, image
 * downloads from a local HTTP server, the SSO step when the Weibo app is installed, token storage
 * by loginWeibo, and FNShareItem's JSON. Some steps finish off the main thread, so the helpers
 * poll with real sleeps plus looper idles.
 */
package com.lanvelor.fnweb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.share.weibo.WBShareActivity;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * The JSON is left open so that a test can append fields or just the closing brace.
	 */
	private static final String LINK = "{'_api_':'share','':'s','title':'T','desc':'D','link':'http://127.0.0.1/g'";

	/** The page shares; its chooser's pick is Weibo. */
	private static void share(Page page, String json) {
		page.call(json);
		// Row 0 of the chooser is Weibo, as the first test checks.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
	}

	/** WBShareActivity as the share started it. */
	private static ActivityController<WBShareActivity> shareActivity(Page page) throws Exception {
		// The helper polls up to 100 times, with a 50 ms sleep and a 50 ms idle each time, because
		// the share activity may start only after background work such as a download. It returns
		// null if nothing starts. The started list is cleared so that the next poll cannot see
		// this intent again.
		for (int i = 0; i < 100; i++) {
			Intent intent = shadowOf(page.activity).getNextStartedActivity();
			if (intent != null) {
				assertEquals(WBShareActivity.class.getName(), intent.getComponent().getClassName());
				shadowOf(page.activity).clearNextStartedActivities();
				return Robolectric.buildActivity(WBShareActivity.class, intent).setup();
			}
			Thread.sleep(50);
			Page.idle(50);
		}
		return null;
	}

	private static Intent reply(int errCode) {
		// The "quota" message is what a failed reply hands back as the callback's msg.
		return new Intent().putExtra(WBConstants.Response.ERRCODE, errCode).putExtra(WBConstants.Response.ERRMSG, "quota");
	}

	/**
	 * Builds an SSO result with a fixed uid, tokens and phone; only expires_in varies between
	 * tests.
	 */
	private static Intent token(String expiresIn) {
		return new Intent().putExtra("uid", "w1").putExtra("access_token", "tok").putExtra("refresh_token", "ref")
				.putExtra("expires_in", expiresIn).putExtra("phone_num", "139");
	}


	@Test
	public void shareChooserPicksWeiboAndReportsEachReply() throws Exception {
		Page page = new Page();
		page.call(LINK + "}");
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		// The row is inflated from the chooser's adapter to read its label and its left-hand icon.
		TextView row = (TextView) chooser.getListView().getAdapter().getView(0, null, chooser.getListView());
		assertEquals("新浪微博", row.getText());
		assertNotNull(row.getCompoundDrawables()[0]);
		shadowOf(chooser).clickOnItem(0);

		ActivityController<WBShareActivity> wb = shareActivity(page);
		// The request carries desc as "text" and link as "actionUrl".
		Intent request = shadowOf(wb.get()).getNextStartedActivity();
		assertEquals(IWeiboShareAPI.ACTION_SHARE, request.getAction());
		assertEquals("D", request.getStringExtra("text"));
		assertEquals("http://127.0.0.1/g", request.getStringExtra("actionUrl"));
		// Delivering the reply through newIntent finishes WBShareActivity. The page then gets code
		// 1 with shareTo "sina_weibo", and a toast is shown.
		wb.newIntent(reply(WBConstants.ErrorCode.ERR_OK));
		assertTrue(wb.get().isFinishing());
		JSONObject back = page.callback();
		assertEquals(1, back.getInt("code"));
		assertEquals("sina_weibo", back.getJSONObject("data").getString("shareTo"));
		assertNotNull(ShadowToast.getLatestToast());

		share(page, LINK + "}");
		// A cancel reply is answered with -2, and a failure with -1 plus Weibo's error message.
		shareActivity(page).newIntent(reply(WBConstants.ErrorCode.ERR_CANCEL));
		assertEquals(-2, page.callback().getInt("code"));
		share(page, LINK + "}");
		shareActivity(page).newIntent(reply(WBConstants.ErrorCode.ERR_FAIL));
		assertEquals(-1, page.callback().getInt("code"));
		assertEquals("quota", page.callback().getString("msg"));

		StringBuilder longLink = new StringBuilder("http://127.0.0.1/");
		// The loop stops at 513 characters, one past 512. The share is answered with -1, its msg
		// contains that length, and nothing is started.
		while (longLink.length() <= 512)
			longLink.append('x');
		// The clear means the null check below sees only what this share started.
		shadowOf(page.activity).clearNextStartedActivities();
		share(page, "{'_api_':'share','':'s','link':'" + longLink + "'}");
		assertEquals(-1, page.callback().getInt("code"));
		assertTrue(page.callback().getString("msg").contains("" + longLink.length()));
		assertNull(shadowOf(page.activity).getNextStartedActivity());
	}

	@Test
	public void imageUrlIsDownloadedFirstAndAFailedDownloadSharesNothing() throws Exception {
		final byte[] png = { (byte) 0x89, 'P', 'N', 'G' };
		// Port 0 lets the system choose a free port, which is read back for the base URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				boolean found = exchange.getRequestURI().getPath().equals("/pic.png");
				// A length of -1 sends the 404 with no body.
				exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
				if (found)
					exchange.getResponseBody().write(png);
				exchange.close();
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			Page page = new Page();
			share(page, "{'_api_':'share','':'i','shareType':'image','desc':'D','thumbPath':'/sdcard/t.png','imagePath':'" + base + "/pic.png'}");
			ActivityController<WBShareActivity> wb = shareActivity(page);
			// The request's imagePath points to a local file holding exactly the served bytes, and
			// the test deletes that file afterwards.
			File local = new File(shadowOf(wb.get()).getNextStartedActivity().getStringExtra("imagePath"));
			assertArrayEquals(png, Files.readAllBytes(local.toPath()));
			local.delete();
			wb.newIntent(reply(WBConstants.ErrorCode.ERR_OK));
			// A thumbPath that is already local comes back in the callback data unchanged.
			assertEquals("a local thumb stays", "/sdcard/t.png", page.callback().getJSONObject("data").getString("thumbPath"));

			RecordingWebView.urls.clear();
			share(page, "{'_api_':'share','':'f','imageUrl':'" + base + "/none.png'}");
			// The failed download reports asynchronously, so the test polls until a cb call
			// appears.
			for (int i = 0; i < 100 && page.callbacks().isEmpty(); i++) {
				Thread.sleep(50);
				Page.idle(50);
			}
			assertEquals(-1, page.callback().getInt("code"));
			// The 404 status shows up in the msg, and nothing is shared.
			assertTrue(page.callback().getString("msg").contains("404"));
			assertNull(shadowOf(page.activity).getNextStartedActivity());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void installedWeiboAuthorizesBeforeShareAndBackWithoutAuthCancels() throws Exception {
		PackageInfo weibo = new PackageInfo();
		weibo.packageName = "com.sina.weibo";
		// With com.sina.weibo installed, WBShareActivity first starts SSO authorization for a
		// result instead of sharing.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
		Page page = new Page();
		share(page, LINK + "}");
		ActivityController<WBShareActivity> wb = shareActivity(page);
		Intent sso = shadowOf(wb.get()).getNextStartedActivityForResult().intent;
		assertEquals(SsoHandler.ACTION_SSO, sso.getAction());
		// Stopping, delivering the result, then restarting and resuming mirrors a return from the
		// SSO app. A cancelled authorization answers -2 and finishes the activity.
		wb.pause().stop();
		shadowOf(wb.get()).receiveResult(sso, Activity.RESULT_CANCELED, null);
		wb.restart().resume();
		assertEquals(-2, page.callback().getInt("code"));
		assertTrue(wb.get().isFinishing());

		share(page, LINK + "}");
		wb = shareActivity(page);
		sso = shadowOf(wb.get()).getNextStartedActivityForResult().intent;
		// A successful token lets the same activity go on to send the share request.
		shadowOf(wb.get()).receiveResult(sso, Activity.RESULT_OK, token("3600"));
		assertEquals(IWeiboShareAPI.ACTION_SHARE, shadowOf(wb.get()).getNextStartedActivity().getAction());
	}

	@Test
	public void loginWeiboAuthorizesThroughSsoAndStoresTheToken() throws Exception {
		Page page = new Page();
		// There are three rounds. A cancelled result gives -2, an empty expires_in gives -1, and
		// "3600" gives 1 and stores the token.
		String[] results = { null, "", "3600" };
		int[] codes = { -2, -1, 1 };
		for (int i = 0; i < results.length; i++) {
			page.call("{'_api_':'loginWeibo','':'w'}");
			Intent sso = shadowOf(page.activity).getNextStartedActivityForResult().intent;
			assertEquals(SsoHandler.ACTION_SSO, sso.getAction());
			shadowOf(page.activity).receiveResult(sso, results[i] == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
					results[i] == null ? null : token(results[i]));
			assertEquals(codes[i], page.callback().getInt("code"));
		}
		JSONObject data = page.callback().getJSONObject("data");
		assertEquals("w1", data.getString("uid"));
		// ext is a JSON string inside data that holds the tokens and the phone number.
		JSONObject ext = new JSONObject(data.getString("ext"));
		assertEquals("tok", ext.getString("accessToken"));
		assertEquals("ref", ext.getString("refreshToken"));
		assertEquals("139", ext.getString("phone"));

		// Once a token is stored, loginWeibo answers 1 at once under the new callback id and
		// starts no SSO.
		page.call("{'_api_':'loginWeibo','':'again'}");
		assertEquals("again", page.callback().getString(""));
		assertEquals(1, page.callback().getInt("code"));
		assertNull(shadowOf(page.activity).getNextStartedActivityForResult());
	}

	@Test
	public void shareItemJsonKeepsShareHelperKeysAndExtras() throws Exception {
		FNShareItem item = new FNShareItem();
		// Known keys fill fields such as title and roleId. An unknown key like fightmode is kept
		// and written back by toJson, while link is omitted because it was never set.
		item.fromJson("{\"title\":\"T\",\"imagePath\":\"/p.png\",\"shareTo\":\"sina_weibo\",\"roleId\":\"r1\",\"fightmode\":\"pvp\"}");
		assertEquals("T", item.title);
		assertEquals("r1", item.roleId);
		JSONObject json = new JSONObject(item.toJson());
		assertEquals("/p.png", json.getString("imagePath"));
		assertEquals("sina_weibo", json.getString("shareTo"));
		assertEquals("pvp", json.getString("fightmode"));
		assertFalse(json.has("link"));
	}
}
