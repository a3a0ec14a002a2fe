/*
 * Drives the WeChat login singleton under Robolectric and records every answer through one
 * listener. Without the WeChat package installed, login answers code 1 and starts nothing. Once
 * the package is installed, login starts an auth request carrying the configured scope and a state
 * prefixed FNSDK_WECHAT_LOGIN_. The test then feeds replies into WXEntryActivity and checks the
 * code for a matching reply, a replayed reply, a foreign state and an error reply.
 */
package com.lanvelor.fnsdk.share.wechat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.elmedor.union.yeshen.wxapi.WXEntryActivity;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginWechatTest {
	/**
	 * Both fields hold only the most recent callback, so each assertion reads the answer to the
	 * step just before it.
	 */
	private int code;
	private SsjjFNParams data;

	private final SsjjFNListener listener = new SsjjFNListener() {
		@Override
		public void onCallback(int ret, String msg, SsjjFNParams params) {
			code = ret;
			data = params;
		}
	};

	/** WeChat's reply, delivered to WXEntryActivity; true when it finished. */
	private boolean reply(int errCode, String state) {
		Intent intent = new Intent().putExtra("wx_resp_errcode", errCode).putExtra("wx_auth_code", "c1")
				.putExtra("wx_auth_state", state);
		// Only create() runs, so the reply is handled while WXEntryActivity is created; the return
		// value tells whether it then finished itself.
		return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get().isFinishing();
	}

	@Test
	public void loginSendsAuthRequestAndAnswersFromWechatsReply() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LoginWechat.getInstance().login(activity, listener);
		assertEquals(1, code);
		// Code 1 comes back without any activity being started.
		assertNull(shadowOf(activity).getNextStartedActivity());

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// Registering the package with the shadow package manager is what makes the second login
		// treat WeChat as installed.
		shadowOf(activity.getPackageManager()).installPackage(wechat);
		LoginWechat.getInstance().login(activity, listener);
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals(WXAPIFactory.ACTION_REQUEST, request.getAction());
		assertEquals(FNShareConfig.wxLoginScope, request.getStringExtra("wx_auth_scope"));
		String state = request.getStringExtra("wx_auth_state");
		// The state is read from the request so that the reply below can echo it back.
		assertTrue(state.startsWith("FNSDK_WECHAT_LOGIN_"));

		assertTrue(reply(0, state));
		assertEquals(0, code);
		assertEquals("c1", data.get("code"));
		// The same state sent a second time is answered with 1 rather than 0.
		reply(0, state);
		assertEquals("the state is read once", 1, code);

		LoginWechat.getInstance().login(activity, listener);
		// A state that does not match the pending login's state is answered with 1, and no code is
		// handed out.
		reply(0, "FNSDK_WECHAT_LOGIN_other");
		assertEquals(1, code);
		LoginWechat.getInstance().login(activity, listener);
		// An error code with no state is answered with 2.
		reply(-2, null);
		assertEquals(2, code);
	}
}
