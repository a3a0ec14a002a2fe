/*
 * Hosts a web game in an FNWebView inside a white frame, under a splash overlay that fades out
 * after a delay or can be tapped away after 3 seconds. onCreate starts SDK init and then, on
 * posted delays, warms the web engine, attaches the real WebView (or a retry screen) and marks the
 * page ready. The home URL loads once, after both the SDK callback and the page setup have run, in
 * whichever order they finish. A back press returns to the home URL when the last visited URL
 * matches a configured prefix, and otherwise goes through the SDK exit dialog. Exit releases the
 * SDK, then finishes and kills the process, and lifecycle events and activity results are
 * forwarded to FNSDK and the chrome client.
 */
package com.lanvelor.fnweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.SsjjFNUtility;
import com.lanvelor.fnsdk.core.UpdateUtil;
import com.lanvelor.fnsdk.core.update.FNDialog;
import com.lanvelor.fnsdk.core.update.FNDialogTip;
import com.lanvelor.fnsdk.lang.SsjjFNLang;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;
import com.lanvelor.fnsdk.lib.sdk.FNSDK;
import com.lanvelor.fnweb.util.DebugLog;
import com.lanvelor.fnweb.util.DrawableUtils;
import com.lanvelor.fnweb.util.GameConfig;
import com.lanvelor.fnweb.util.Reflect;
import com.lanvelor.fnweb.util.ViewUtils;
import com.lanvelor.fnweb.smtt.FNWebView;
import com.lanvelor.fnweb.smtt.WebViewInitializer;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

import java.io.InputStream;
import java.util.List;

public class GameActivity extends Activity {

	private FNWebView webView;
	private FrameLayout rootLayout;
	private FrameLayout webContainer;
	private FrameLayout overlayLayout;
	
	/**
	 * Counts attachWebView attempts, including each retry from the reload button.
	 */
	private int initCount = 0;
	/**
	 * sdkReady, pageReady and urlLoaded gate tryLoadUrl, so the home URL is loaded once, after
	 * both the SDK init callback and the delayed WebView setup have run.
	 */
	private boolean sdkReady = false;
	private boolean pageReady = false;
	private boolean urlLoaded = false;
	/**
	 * Replaced by each successful attachWebView; onActivityResult forwards results to it, and it
	 * stays null if no WebView was ever created.
	 */
	private FileChooserChromeClient chromeClient = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		
		rootLayout = new FrameLayout(this);
		rootLayout.setBackgroundColor(Color.WHITE);
		
		FrameLayout.LayoutParams layoutWeb = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webContainer = new FrameLayout(this);
		overlayLayout = new FrameLayout(this);
		// The overlay background is a drawable loaded through DrawableUtils and acts as a splash
		// over the web container while the page starts.
		Drawable drawable = DrawableUtils.loadDrawable(this, SsjjFNUtility.dd(""));
		overlayLayout.setBackgroundDrawable(drawable);
		
		// webContainer is added before overlayLayout, so the overlay draws on top of the web
		// content.
		rootLayout.addView(webContainer, layoutWeb);
		FrameLayout.LayoutParams layoutOverlay = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The 1dp top margin leaves a thin strip of the container uncovered above the overlay.
		layoutOverlay.topMargin = ViewUtils.dp2px(this, 1.0F);
		overlayLayout.setOnTouchListener(new View.OnTouchListener() {
			
			// Initialised when the listener is created in onCreate, so the 3000 ms window counts
			// from activity creation, not from the first touch.
			long startTime = System.currentTimeMillis();
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//覆盖层显示超过3秒后，点击即可将其移除
				if(event.getAction() == MotionEvent.ACTION_UP) {
					// A tap released 3500 ms after creation removes the overlay; one released at
					// 2000 ms is ignored.
					if(System.currentTimeMillis() - startTime > 3000) {
						try {
							overlayLayout.setVisibility(View.GONE);
							rootLayout.removeView(overlayLayout);
							overlayLayout.setOnTouchListener(null);
						} catch (Throwable th) {
							th.printStackTrace();
						}
					}
				}
				// Returning false leaves the touch unconsumed.
				return false;
			}
		});
		rootLayout.addView(overlayLayout, layoutOverlay);
		
		webContainer.setBackgroundColor(Color.WHITE);
		FrameLayout.LayoutParams layoutRoot = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutRoot.gravity = Gravity.CENTER;
		setContentView(rootLayout, layoutRoot);
		
		// SDK init starts before any WebView exists; its callback sets sdkReady and calls
		// tryLoadUrl, which waits until pageReady is also set.
		initSdk();
		
		//异步预取 WebView
		FNSDK.post(new Thread() {
			public void run() {
				
				// Building and discarding one FNWebView warms the web engine; a failure is only
				// logged, because attachWebView tries again later and shows the retry screen if
				// that also fails.
				try {
					//预先创建一次 WebView，触发内核初始化
					new FNWebView(GameActivity.this);
				}
				catch (Throwable th) {
					DebugLog.log(""+th);
				}
				// WebViewInitializer receives the application context rather than the activity.
				WebViewInitializer.init(getApplicationContext());
				
				// The real WebView is attached a further 200 ms after the warm-up has run.
				FNSDK.post(new Thread() {
					public void run() {
						showLoadError();
						
						// pageReady is set and an initial URL is loaded directly; tryLoadUrl may
						// then replace it with the URL from buildStartUrl if the SDK is already
						// ready.
						GameActivity.this.pageReady = true;
						if(GameActivity.this.webView != null) {
							final String url = SsjjFNUtility.dd("");
							GameActivity.this.webView.loadUrl(url);
						}
						
						tryLoadUrl();
					}
				}, 200);
			}
		}, 200);
		
		//延时后渐隐并移除覆盖层
		FNSDK.post(new Thread() {
			@Override
			public void run() {
				
				// Runs 1200 ms after onCreate posts it and fades the overlay from opaque to
				// transparent over 800 ms; setFillAfter keeps it transparent until it is removed.
				AlphaAnimation alpha = new AlphaAnimation(1f, 0);
				alpha.setDuration(800);
				alpha.setFillAfter(true);
				alpha.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {}
					
					@Override
					public void onAnimationRepeat(Animation animation) {}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						// Removal is passed to FNSDK.runOnUiThread, and any error is ignored,
						// including when the tap handler has already removed the overlay.
						FNSDK.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								try {
									overlayLayout.setVisibility(View.GONE);
									rootLayout.removeView(overlayLayout);
								} catch (Throwable th) {}
							}
						});
					}
				});
				overlayLayout.startAnimation(alpha);
			}
		}, 1200);
		
	}
	
	/**
	 * Calls attachWebView and builds the failure screen only when it returns false, so a
	 * successful call leaves the newly attached WebView in place.
	 */
	private void showLoadError() {
		//WebView 创建失败时显示提示和重新加载按钮
		if(!attachWebView()) {
			// Clears the previous failure screen so repeated retries do not stack views.
			webContainer.removeAllViews();
		
			FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lparams.gravity = Gravity.CENTER;
			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			webContainer.addView(linearLayout, lparams);
			
			TextView textView = new TextView(this);
			textView.setText("加载 WebView 失败...");
			linearLayout.addView(textView);
			
			Button button = new Button(this);
			button.setText(" 重新加载  ");
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A retry repeats the whole attach attempt; tryLoadUrl then loads the home URL
					// if the SDK is ready and nothing was loaded yet.
					showLoadError();
					tryLoadUrl();
				}
			});
			linearLayout.addView(button);
		}
	}
	
	/**
	 * Creates a new FNWebView on every call and stores it in webView even when it is null. On
	 * success the container holds the WebView plus a progress bar, with the chrome client, page
	 * client and download listener wired in.
	 */
	private boolean attachWebView() {
		initCount++;
		
		webView = newWebView(this);
		
		boolean retOK;
		if(webView != null) {
			//WebView 初始化成功
			webContainer.removeAllViews();
			FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			webView.setLayoutParams(lparams);
			webContainer.addView(webView);
			
			// The progress bar is created before the chrome client because the client is handed
			// it, and it is added after the WebView so it draws on top.
			ProgressBar progressBar = createProgressBar(this);
			chromeClient = new FileChooserChromeClient(this, progressBar);
			webView.setWebChromeClient(chromeClient);
			webView.setWebViewClient(new AppWebViewClient(this, webView));
			webView.setDownloadListener(downloadListener);
			webContainer.addView(progressBar);
			
			retOK = true;
		} else {
			//WebView 初始化失败
			retOK = false;
		}
		return retOK;
	}
	
	/**
	 * Does nothing without a WebView; tryLoadUrl uses it for the first load and onBackPressed uses
	 * it to return home.
	 */
	protected void loadHomeUrl() {
		if(webView != null) {
			webView.loadUrl(buildStartUrl());
		}
	}
	
	/**
	 * SDK common parameters are serialised to JSON and passed as fnext, alongside game id, uid,
	 * name and ext, for SdkLogger.buildUrl to join with the base URL; without a WebView the URL is
	 * built but not loaded.
	 */
	protected void loadGameUrl(String uid, String name, String ext) {
		FNParam spParam = new FNParam();
		SdkLogger.fillCommonParams(spParam);
		String strSpParam = spParam.toJson();
		
		FNParam param = new FNParam();
		param.put("game", GameConfig.gameId);
		param.put("uid", uid);
		param.put("name", name);
		param.put("ext", ext);
		param.put("fnext", strSpParam);
		
		String strUrl = SdkLogger.buildUrl(SsjjFNUtility.dd(""), param);
		if(webView != null) {
			webView.loadUrl(strUrl);
		}
	}

	/**
	 * Defaults to true and returns false only when the reflective hasImpl result is a String equal
	 * to false ignoring case: "FALSE" gives false, while null or a Boolean false gives true.
	 */
	private boolean hasSdkImpl() {
		boolean hasImpl = true;
		Object objret = Reflect.invoke(SsjjFNSDK.getInstance().getSsjjFNAdapter(), "hasImpl", null, null);
		if(objret != null && objret instanceof String) {
			String strRet = (String)objret;
			if("false".equalsIgnoreCase(strRet)) {
				hasImpl = false;
			}
		}
		return hasImpl;
	}
	
	/**
	 * Chooses a URL template by hasSdkImpl, falls back to GameConfig.defaultUrl, substitutes the
	 * game id and app key, and has SdkLogger format it; a matching asset file overrides all of
	 * this.
	 */
	private String buildStartUrl() {
		String strUrl;
		if(!hasSdkImpl()) {
			strUrl = SsjjFNUtility.dd("");
		}
		else {
			strUrl = SsjjFNUtility.dd("");
		}
		
		// The null check has to come before the replace calls, which would throw on a null string.
		if(strUrl == null || strUrl.isEmpty()) {
			strUrl = GameConfig.defaultUrl;
		}
		
		// String.replace substitutes every occurrence of each placeholder, not just the first.
		strUrl = strUrl.replace(SsjjFNUtility.dd(""), GameConfig.gameId);
		strUrl = strUrl.replace(SsjjFNUtility.dd(""), GameConfig.appKey);
		strUrl = SdkLogger.formatUrl(strUrl);
		
		//如果 assets 目录下存在自定义页面文件，则改为加载该文件
		String strLocalUrl = "";
		boolean hasLocalFile = false;
		final String defAssetFileName = SsjjFNUtility.dd("");
		// Existence is tested by opening the asset and closing it at once; any failure, including
		// a missing file, leaves hasLocalFile false and the remote URL in use.
		try {
			InputStream ins = getAssets().open(defAssetFileName);
			if(ins != null) {
				ins.close();
			}
			hasLocalFile = true;
		}
		catch (Throwable th) {
			//NOP
		}
		
		if(hasLocalFile) {
			// The asset URL is a prefix joined to the file name; no game id or app key
			// substitution or formatting is applied to it.
			strLocalUrl = SsjjFNUtility.dd("") + defAssetFileName;
			strUrl = strLocalUrl;
		}
		
		return strUrl;
	}
	
	/**
	 * Called from both the SDK callback and the page setup, so whichever runs second performs the
	 * load; urlLoaded makes later calls, such as those from the retry button, do nothing.
	 */
	private void tryLoadUrl() {
		if(sdkReady && pageReady && !urlLoaded && webView != null) {
			urlLoaded = true;
			loadHomeUrl();
		}
	}
	
	/**
	 * SdkLogger becomes the SDK log sink and LangConfig the language table before FNSDK.init, so
	 * messages during init already use them.
	 */
	private void initSdk() {
		
		SsjjFNLogManager.getInstance().setFNLogCustom(SdkLogger.getInstance());
		SsjjFNLang.setLang(LangConfig.class);
		
		// Turns off full-screen mode for SDK dialogs; any failure is ignored so that init goes on.
		try {
			FNDialog.setFullScreen(false);
		}
		catch (Throwable th) {
			//NOP
		}
		
		FNParam param = new FNParam();
		// The SDK receives this activity under the activity key.
		param.putObj("activity", this);
		FNSDK.init(param, new FNBack() {
			
			@Override
			public void onBack(int ret, String msg, FNParam back) {
				// sdkReady is set for every result code, so the page loads even when init reports
				// failure, and both branches start an update check.
				sdkReady = true;
				
				if(ret == 1) {
					startUpdateCheck();
				}
				else {
					startUpdateCheck();
				}
				
				tryLoadUrl();
			}
		});
	}
	
	/**
	 * Only code 8 acts, exiting through release and the process kill; every other code lets the
	 * game continue.
	 */
	private void startUpdateCheck() {
		FNSDK.invoke("checkUpdate", new FNParam(), new FNBack() {
			@Override
			public void onBack(int code, String msg, FNParam param) {
				
				final int RET_STOP_GAME = 8;
				switch (code) {
				case RET_STOP_GAME:
					exitGame();
					break;
				default:
					
					break;
				}
			}
		});
	}
	
	/**
	 * Result 1 exits at once, 2 falls back to this app's own confirm dialog, and -2 (dismissed) or
	 * any other code does nothing.
	 */
	protected void showExitDialog() {
		FNSDK.invoke("showExitDialog", new FNParam(), new FNBack() {
			
			@Override
			public void onBack(int ret, String msg, FNParam param) {
				final int RET_DISMISS = -2;
				if(ret == 1) {
					exitGame();
				}
				else if(ret != RET_DISMISS && ret == 2){
					showExitConfirm();
				}
			}
		});
	}
	
	private void showExitConfirm() {
		
		// getDialog clears the full-screen flag on the dialog window; the left button only closes
		// it, and the right button closes it and then exits.
		new FNDialogTip(GameActivity.this, 1) {
			
			@Override
			protected Dialog getDialog(Context context) {

				Dialog dlg = super.getDialog(context);
				Window w = dlg.getWindow();
				w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				return dlg;
			}
			
			@Override
			protected void onLeftButtonClick() {
				dismiss();
			}
			
			@Override
			protected void onRightButtonClick() {
				dismiss();
				exitGame();
			}
		}.setTitle("退出提示").setMsg("您确定要退出游戏吗？").setLeftButtonText("返回").setRightButtonText("退出游戏").show();
	}
	
	/**
	 * The activity finishes only inside the release callback, while web loading is stopped right
	 * away without waiting for it.
	 */
	protected void exitGame() {
		FNSDK.invoke("release", new FNParam(), new FNBack() {
			@Override
			public void onBack(int ret, String msg, FNParam back) {
				finishActivity();
			}
		});
		
		stopWebLoading();
	}
	
	/**
	 * Downloads do not happen in the app: the user confirms in a dialog showing the last path
	 * segment and formatted size, then an ACTION_VIEW intent hands the URL to another app; cancel
	 * and dismiss do nothing.
	 */
	private DownloadListener downloadListener = new DownloadListener() {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			
			// The log string is built only when debug logging is enabled.
			if(DebugLog.isEnabled()) {
				DebugLog.log("onDownload: " + url + "; " + userAgent + "; " + contentDisposition
						+ "; " + mimetype + "; " + contentLength);
			}
			
			final Uri uri = Uri.parse(url);
			new AlertDialog.Builder(GameActivity.this)
			.setTitle("下载提示")
			.setMessage("是否下载："+uri.getLastPathSegment()+" 大小："+UpdateUtil.getStringSize(contentLength)+"？")
			.setPositiveButton("下载", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// An exception from startActivity, such as when no app can open the URL, is
					// caught and printed.
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(uri);
						startActivity(intent);
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			})
			.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			})
			.show();
		}
	};
	
	/**
	 * Builds a full-width horizontal bar 2dp tall with range 0 to 100, styled by the drawable
	 * named progress_bar_states, which ViewUtils looks up by name.
	 */
	private ProgressBar createProgressBar(Context context) {
		ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dp2px(context, 2));
		progressBar.setLayoutParams(lparams);

		Drawable drawable = context.getResources().getDrawable(ViewUtils.getResourceId(context, "progress_bar_states", "drawable"));
		progressBar.setProgressDrawable(drawable);
		progressBar.setProgress(0);
		progressBar.setMax(100);
		return progressBar;
	}

	/**
	 * Returns null when construction throws, which attachWebView turns into the retry screen;
	 * otherwise it enables JavaScript, DOM storage, database, app cache and geolocation storage
	 * under private app directories.
	 */
	private FNWebView newWebView(Context context) {

		FNWebView web = null;
		try {
			web = new FNWebView(context);
		} catch (Throwable e1) {
			e1.printStackTrace();
			return null;
		}
		
		WebSettings settings = web.getSettings();
		settings.setAllowFileAccess(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		settings.setUseWideViewPort(true);
		settings.setSupportMultipleWindows(false);
		settings.setLoadWithOverviewMode(true);
		settings.setAppCacheEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setGeolocationEnabled(true);
		// Passing Long.MAX_VALUE leaves the app cache size unbounded.
		settings.setAppCacheMaxSize(Long.MAX_VALUE);
		settings.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
		settings.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
		settings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());
		settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAllowFileAccessFromFileURLs(true);

		// The cookie sync manager is created and synced before any page loads.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();
		
		// Keeps the engine's default user agent and appends a space, a token, a slash and the game
		// id, so for game id 1001 the string ends in /1001.
		String userAgent = settings.getUserAgentString() + " " + SsjjFNUtility.dd("") + "/" + GameConfig.gameId;
		DebugLog.log("" + userAgent);
		settings.setUserAgentString(userAgent);

		web.setBackgroundColor(Color.WHITE);
		return web;
	}
	
	/**
	 * BackHomeUrls.lastUrl is taken as the current page; prefixes are checked in list order and
	 * the first match ends the loop, while a null URL or no match shows the exit dialog.
	 */
	@Override
	public void onBackPressed() {
		
		//当前页面匹配任一前缀时返回首页，否则弹出退出对话框
		boolean isBackHomeUrl = false;
		String currentUrl = BackHomeUrls.lastUrl;
		if(currentUrl != null) {
			List<String> prefixList = BackHomeUrls.getBackPrefixes();
			for(String prefix : prefixList) {
				if(currentUrl.startsWith(prefix)) {
					isBackHomeUrl = true;
					break;
				}
			}
		}
		
		boolean showExit = true;
		if(isBackHomeUrl) {
			loadHomeUrl();
			showExit = false;
		}
		
		if(showExit) {
			showExitDialog();
		}
	}
	
	
	/**
	 * Any error from the engine while stopping the load is only printed.
	 */
	private void stopWebLoading() {
		if(webView != null) {
			try {
				webView.stopLoading();
			}
			catch (Throwable th) {
				th.printStackTrace();
			}
		}
	}
	/**
	 * The process is killed right after finish, and killProcess ignores any failure.
	 */
	private void finishActivity() {
		finish();
		killProcess();
	}
	
	private void killProcess() {
		try {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		catch (Throwable th) {
			//NOP
		}
	}

	/**
	 * Results go to the chrome client first, when one exists, and then to the SDK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(chromeClient != null) {
			chromeClient.handleActivityResult(requestCode, resultCode, data);
		}
		
		FNSDK.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each lifecycle callback calls the superclass first and then forwards the same event to
	 * FNSDK.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		FNSDK.onNewIntent(intent);
	}

	@Override
	public void onResume() {
		super.onResume();

		FNSDK.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();

		FNSDK.onStart();
	}

	@Override
	public void onRestart() {
		super.onRestart();

		FNSDK.onRestart();
	}

	@Override
	public void onPause() {
		super.onPause();

		FNSDK.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();

		FNSDK.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		FNSDK.onDestroy();
	}

}
