package com.lanvelor.fnweb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvelor.fnsdk.channel.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.UpdateUtil;
import com.lanvelor.fnsdk.core.update.FNDialogTip;
import com.lanvelor.fnsdk.lib.sdk.FNParam;
import com.lanvelor.fnweb.util.GameConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

	@Test
	public void updateServiceStopMakesTheGameExit() {
		// stopGame is static, and the finally block resets it so that later tests start normally.
		SsjjFNAdapter.stopGame = true;
		try {
			assertTrue(new Page().activity.isFinishing());
		} finally {
			SsjjFNAdapter.stopGame = false;
		}
	}

	@Test
	public void pageShowsExitConfirmAndExitsApp() throws Exception {
		Page page = new Page();
		// showExitDialog shows the same exit dialog as the back key and answers 1 at once without
		// finishing the activity.
		page.call("{'_api_':'showExitDialog','':'e'}");
		GameActivityTest.exitButtons(ShadowDialog.getLatestDialog());
		assertEquals(1, page.callback().getInt("code"));
		assertFalse(page.activity.isFinishing());
		page.call("{'_api_':'exitApp','':'x'}");
		assertTrue(page.activity.isFinishing());
	}

	@Test
	public void loginStateLoadsGameUrlAndLogoutLoadsHome() throws Exception {
		Page page = new Page();
		page.call("{'_api_':'setCallbackLoginStateApp','':'s'}");
		page.call("{'_api_':'login','':'l','uid':'u1','name':'Tom'}");
		// The login answer, with id "l", is the first cb call; the login-state notice with code 3
		// follows it.
		JSONObject login = page.callbacks().get(0);
		assertEquals("l", login.getString(""));
		assertEquals(1, login.getInt("code"));
		JSONObject state = page.callback();
		assertEquals(3, state.getInt("code"));
		assertEquals("u1", state.getJSONObject("data").getString("uid"));
		assertEquals("Tom", state.getJSONObject("data").getString("name"));
		// The game URL is a query-only string built from gameId, uid and name, an empty ext field
		// and the encoded fnext JSON.
		assertTrue(page.lastUrl().startsWith("?game=" + GameConfig.gameId + "&uid=u1&name=Tom&ext=&fnext=%7B"));

		RecordingWebView.urls.clear();
		page.call("{'_api_':'logout','':'o'}");
		// After the clear, the logout's second cb call carries code 5, and the home page is loaded
		// again.
		assertEquals(5, page.callbacks().get(1).getInt("code"));
		assertTrue(RecordingWebView.urls.contains(SdkLogger.formatUrl(GameConfig.defaultUrl)));

		RecordingWebView.urls.clear();
		page.call("{'_api_':'login','':'n'}");
		assertEquals(-1, page.callback().getInt("code"));
		// Without a uid, login answers -1, and the only URL loaded is that answer, so no game page
		// is loaded.
		assertEquals(1, RecordingWebView.urls.size());
	}

	@Test
	public void payAnswersUnpaidAndBadSignPaysNothing() throws Exception {
		Page page = new Page();
		page.call("{'_api_':'pay','':'p','productId':'gem'}");
		assertEquals(-1, page.callback().getInt("code"));
		assertEquals("unpaid", page.callback().getString("msg"));

		RecordingWebView.urls.clear();
		ShadowLog.reset();
		// ShadowLog.reset leaves only this link's logs. The link is intercepted, loads nothing,
		// logs "sign err" under "fnweb" and never logs a "call pay" line.
		assertTrue(page.shouldOverride("fnsdk://pay?sign=0&data=%7B%7D"));
		assertTrue(RecordingWebView.urls.isEmpty());
		List<String> logs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("fnweb"))
			logs.add(item.msg);
		assertTrue(logs.contains("sign err"));
		for (String log : logs)
			assertFalse("the pay API is not called", log.startsWith("call pay"));
		assertNull(shadowOf(page.activity).getNextStartedActivity());
	}

	@Test
	public void isSupportAnswersForSdkApisAndPluginFunctions() throws Exception {
		Page page = new Page();
		// checkUpdate and the plugin function loginWeibo are both supported, while an unknown name
		// is answered with -1.
		page.call("{'_api_':'isSupport','':'1','api':'checkUpdate'}");
		assertEquals(1, page.callback().getInt("code"));
		page.call("{'_api_':'isSupport','':'2','api':'loginWeibo'}");
		assertEquals(1, page.callback().getInt("code"));
		page.call("{'_api_':'isSupport','':'3','api':'nope'}");
		assertEquals(-1, page.callback().getInt("code"));
		// isSupports maps each key of the request to a boolean inside data.
		page.call("{'_api_':'isSupports','':'4','pay':1,'loginWeibo':1,'nope':1}");
		JSONObject data = page.callback().getJSONObject("data");
		assertTrue(data.getBoolean("pay") && data.getBoolean("loginWeibo"));
		assertFalse(data.getBoolean("nope"));
		// An unknown _api_ is answered with -1, with the callback id kept.
		page.call("{'_api_':'nope','':'5'}");
		assertEquals(-1, page.callback().getInt("code"));
	}

	@Test
	public void dialogTipShowsTextAndCallsEachButtonsHandler() {
		final StringBuilder clicks = new StringBuilder();
		// Neither handler dismisses the dialog by default. The right handler calls dismiss()
		// itself, which is why the dialog is still showing after the left click.
		new FNDialogTip(RuntimeEnvironment.getApplication(), 1) {
			@Override
			protected void onLeftButtonClick() {
				clicks.append("L");
			}

			@Override
			protected void onRightButtonClick() {
				clicks.append("R");
				dismiss();
			}
		}.setTitle("T").setMsg("M").setLeftButtonText("no").setRightButtonText("yes").show();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("T", ((TextView) content.getChildAt(0)).getText());
		assertEquals("M", ((TextView) content.getChildAt(1)).getText());
		ViewGroup buttons = (ViewGroup) content.getChildAt(2);
		assertEquals("no", ((TextView) buttons.getChildAt(0)).getText());
		buttons.getChildAt(0).performClick();
		assertTrue(dialog.isShowing());
		buttons.getChildAt(1).performClick();
		assertEquals("LR", clicks.toString());
		assertFalse(dialog.isShowing());

		// Sizes under 1024 print as whole bytes; larger sizes print with one decimal in KB, MB or
		// GB. For example, 3 << 30 is 3221225472 bytes, which prints as "3.0 GB".
		assertEquals("512 B", UpdateUtil.getStringSize(512));
		assertEquals("2.0 KB", UpdateUtil.getStringSize(2048));
		assertEquals("3.0 GB", UpdateUtil.getStringSize(3L << 30));
	}

	@Test
	public void paramJsonRoundTripKeepsNestedDataAndBadJsonIsEmpty() throws Exception {
		// get returns strings: the number 2 comes back as "2", and the nested object as its JSON
		// text. The round trip through toJson restores both the object and the number.
		FNParam param = new FNParam("{\"a\":\"1\",\"n\":2,\"inner\":{\"b\":true}}");
		assertEquals("1", param.get("a"));
		assertEquals("2", param.get("n"));
		assertEquals("{\"b\":true}", param.get("inner"));
		assertEquals("x", param.get("missing", "x"));
		JSONObject again = new JSONObject(new FNParam(param.toJson()).toJson());
		assertTrue(again.getJSONObject("inner").getBoolean("b"));
		assertEquals(2, again.getInt("n"));

		// Malformed or null input yields an empty map instead of an exception.
		assertTrue(new FNParam("{not json").map().isEmpty());
		assertTrue(new FNParam(null).map().isEmpty());
	}
}
