/*
 * Drives the page's progress bar, shows script alert and confirm prompts in a one-button SDK
 * dialog, and serves file inputs with a system content picker. When the page opens a picker, its
 * callback is stored in a public field and the activity starts a chooser under a fixed request
 * code. The owning activity must pass its onActivityResult arguments to handleActivityResult,
 * which hands the picked Uri to each stored callback and clears it. If neither picker can be
 * started, the stored callback stays unanswered until a later result arrives.
 */
package com.lanvelor.fnweb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.lanvelor.fnsdk.core.update.FNDialogTip;
import com.lanvelor.fnweb.util.DebugLog;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class FileChooserChromeClient extends WebChromeClient {
	/**
	 * Request code for the picker; handleActivityResult delivers a Uri only for this code with an
	 * OK result.
	 */
	private static final int FILE_CHOOSER_REQUEST_CODE = 43990051;

	private Activity activity = null;
	/**
	 * Must not be null: onProgressChanged uses it without a check.
	 */
	private ProgressBar progressBar = null;

	// callbacks of the single-file and the multi-file chooser APIs
	public ValueCallback<Uri> uploadMessage;
	public ValueCallback<Uri[]> uploadMessageArray;

	public FileChooserChromeClient(Activity activity, ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar is hidden; any lower value shows it again and sets its progress, so each
		// new load brings it back.
		if (newProgress == 100) {
			progressBar.setVisibility(View.GONE);
		} else {
			if (progressBar.getVisibility() == View.GONE)
				progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tencent.smtt.sdk.WebChromeClient#onJsConfirm(com.tencent.smtt.
	 * sdk.WebView, java.lang.String, java.lang.String,
	 * com.tencent.smtt.export.external.interfaces.JsResult)
	 */
	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			final JsResult result) {

		String title = "";
		String btnText = "";
		// With a single button, the page's confirm() resolves as true only through that button and
		// as false only when the dialog is cancelled.
		new MessageDialog(view.getContext()) {
			@Override
			protected void onSingleButtonClick() {
				dismiss();
				result.confirm();
			}

			@Override
			protected void onCancelled() {
				result.cancel();
			}
		}.setTitle(title).setMsg("" + message).setSingleButtonText(btnText)
				.show();

		// True tells the view the prompt is handled here, so it shows no dialog of its own and
		// waits for the JsResult.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tencent.smtt.sdk.WebChromeClient#onJsAlert(com.tencent.smtt.sdk
	 * .WebView, java.lang.String, java.lang.String,
	 * com.tencent.smtt.export.external.interfaces.JsResult)
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {

		String title = "";
		String btnText = "";
		// Both paths, the button and cancelling, complete the JsResult, which the page's script
		// waits on.
		new MessageDialog(view.getContext()) {
			@Override
			protected void onSingleButtonClick() {
				dismiss();
				result.confirm();
			}

			@Override
			protected void onCancelled() {
				result.cancel();
			}
		}.setTitle(title).setMsg("" + message).setSingleButtonText(btnText)
				.show();
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tencent.smtt.sdk.WebChromeClient#openFileChooser(com.tencent.
	 * smtt.sdk.ValueCallback, java.lang.String, java.lang.String)
	 */
	@Override
	public void openFileChooser(ValueCallback<Uri> valueCallback,
			String acceptType, String capture) {
		DebugLog.log("openFileChooser 3 " + acceptType);
		// Kept until handleActivityResult answers it; opening another picker first replaces it
		// without answering the older one.
		uploadMessage = valueCallback;

		launchFileChooser();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.tencent.smtt.sdk.WebChromeClient#onShowFileChooser(com.tencent.
	 * smtt.sdk.WebView, com.tencent.smtt.sdk.ValueCallback,
	 * com.tencent.smtt.sdk.WebChromeClient.FileChooserParams)
	 */
	@Override
	public boolean onShowFileChooser(
			WebView webView,
			ValueCallback<Uri[]> filePathCallback,
			com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
		DebugLog.log("openFileChooser 4: " + fileChooserParams);
		// Kept in its own field, so a single-file and a multi-file request can both be pending and
		// both get the same result.
		uploadMessageArray = filePathCallback;

		launchFileChooser();

		// True tells the view the callback will be answered later, from handleActivityResult.
		return true;
	}

	private void launchFileChooser() {

		// First try: any openable content of any type, offered through a system chooser.
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");

			Intent i = Intent.createChooser(intent, "");
			activity.startActivityForResult(i, FILE_CHOOSER_REQUEST_CODE);
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// fall back to a plain picker when no chooser can be shown
		try {
			Intent i;
			// Fallback: below API 19 a plain content request for any type, from API 19 on an image
			// pick from external media.
			if (Build.VERSION.SDK_INT < 19) {
				i = new Intent(Intent.ACTION_GET_CONTENT);
				i.setType("*/*");
			} else {
				i = new Intent(
						Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			}

			activity.startActivityForResult(i, FILE_CHOOSER_REQUEST_CODE);
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * On RESULT_OK with the picker's code, the intent's data Uri, or null when there is no intent,
	 * goes to each stored callback; the array callback gets a one-element array even when that
	 * element is null. Any other result code answers both callbacks with null, whatever the
	 * request code. RESULT_OK with another request code leaves both callbacks pending.
	 */
	public void handleActivityResult(int requestCode, int resultCode,
			Intent intent) {
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case FILE_CHOOSER_REQUEST_CODE:
				if (uploadMessage != null) {
					Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
							: intent.getData();

					uploadMessage.onReceiveValue(result);
					uploadMessage = null;
				}

				if (uploadMessageArray != null) {
					Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
							: intent.getData();

					uploadMessageArray.onReceiveValue(new Uri[] { result });
					uploadMessageArray = null;
				}

				break;
			default:
				break;
			}

			break;
		default:
			if (uploadMessage != null) {
				uploadMessage.onReceiveValue(null);
				uploadMessage = null;
			}
			if (uploadMessageArray != null) {
				uploadMessageArray.onReceiveValue(null);
				uploadMessageArray = null;
			}
			break;
		}

	}

	/**
	 * SDK tip dialog that keeps the status bar and can be cancelled with the back key, reporting
	 * that through onCancelled.
	 */
	public class MessageDialog extends FNDialogTip {
		public MessageDialog(Context context) {
			super(context, 0);
		}

		@Override
		protected Dialog getDialog(Context context) {
			Dialog dlg = super.getDialog(context);
			// Clearing the full-screen flag lets the status bar stay visible while the dialog
			// shows.
			dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

			dlg.setCancelable(true);
			// Without this listener a cancelled dialog would never complete the page's JsResult.
			dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					onCancelled();
				}
			});

			return dlg;
		}

		/**
		 * Does nothing by default; the prompt dialogs override it to cancel their JsResult.
		 */
		protected void onCancelled() {

		}

	}

}
