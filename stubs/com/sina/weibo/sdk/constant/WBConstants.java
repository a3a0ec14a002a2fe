/*
 * Stand-in for the Weibo SDK, which is not served in the shape this code imports. No Weibo app is
 * here: the request goes out as an intent, and the reply that app would send back is what a run
 * gives.
 */
package com.sina.weibo.sdk.constant;

public class WBConstants {
	public static class ErrorCode {
		public static final int ERR_OK = 0;
		public static final int ERR_CANCEL = 1;
		public static final int ERR_FAIL = 2;
	}

	/** The extras of the Weibo app's reply intent. */
	public static class Response {
		public static final String ERRCODE = "weibo_resp_errcode";
		public static final String ERRMSG = "weibo_resp_errmsg";
	}
}
