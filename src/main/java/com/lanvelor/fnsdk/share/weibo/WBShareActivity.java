/*
 * Activity that hosts a Weibo share behind a full-screen blank view. On creation it applies the
 * caller's orientation and checks for a stored valid token. It starts SSO authorization only when
 * there is no valid token and the Weibo app is installed; otherwise it shares at once through
 * WeiboShare. An authorization result that carries data triggers the share, and share responses
 * from onNewIntent and onResponse are forwarded to WeiboShare. isRestarted and isAuth let onResume
 * detect a return without authorization.
 */
package com.lanvelor.fnsdk.share.weibo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.lanvelor.fnsdk.core.LogUtil;

@SuppressWarnings("deprecation")
public class WBShareActivity extends Activity implements IWeiboHandler.Response
{
	private boolean isRestarted = false;
	private boolean isAuth = true;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        // This extra is optional; without it the default orientation is kept.
        ActivityInfo actInfo = getIntent().getParcelableExtra("activityInfo");

        if(actInfo != null)
        {
        	LogUtil.i("set activity config");
        	setRequestedOrientation(actInfo.screenOrientation);
        }
        
        View view = new View(this);
        // Tapping anywhere closes the activity with no exit animation.
        view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				finish();
				overridePendingTransition(0, 0);
			}
        });
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(view);
        
    	isAuth = WeiboAuth.getInstance().isAuthorized(this);
    	LogUtil.i("isAuth:" + isAuth);
    	// When the Weibo app is missing, the share goes ahead even without a token.
    	if(!isAuth && WeiboConfig.isInstall) 
    	{
    		WeiboAuth.getInstance().authorize(this, false);
    	} 
    	else 
    	{
    		WeiboShare.getInstance().share(this);
    	}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		WeiboShare.getInstance().onNewIntent(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) 
	{
		WeiboShare.getInstance().onResponse(baseResp);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.i("haha");
		WeiboAuth.getInstance().authorizeCallBack(requestCode, resultCode, data);
		// Null data is treated as a cancelled or failed authorization; isAuth false lets onResume
		// close the flow.
		if(data != null)
		{
			WeiboShare.getInstance().share(this);
			isAuth = true;
		}
		else
		{
			isAuth = false;
		}
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		isRestarted = true;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs only after a stop and restart, never on first start. If the activity returns
		// without authorization, the share is reported as cancelled and release finishes the
		// activity recorded by isAuthorized.
		if(isRestarted && !isAuth)
		{
			LogUtil.i("login cancel or auth cancel, finish activity");
			WeiboShare.getInstance().onLoginCancel();
			WeiboAuth.getInstance().release();
		}
	}
}
