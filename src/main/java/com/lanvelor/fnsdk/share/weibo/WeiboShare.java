package com.lanvelor.fnsdk.share.weibo;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;

/** Shares one item to Weibo from WBShareActivity, and reports Weibo's reply to the listener. */
public class WeiboShare
{
	private static WeiboShare instance = new WeiboShare();

	private FNShareItem mItem;
	private FNShareListener mListener;
	private Activity mActivity;
	private IWeiboShareAPI mApi;

	private WeiboShare()
	{
	}

	public static WeiboShare getInstance()
	{
		return instance;
	}

	public void setShareContent(FNShareItem item)
	{
		mItem = item;
	}

	public void setShareListener(FNShareListener listener)
	{
		mListener = listener;
	}

	/** Starts WBShareActivity with the caller's ActivityInfo, so it keeps the caller's orientation. */
	public void startToWBShareActivity(Activity activity)
	{
		Intent intent = new Intent(activity, WBShareActivity.class);
		try
		{
			intent.putExtra("activityInfo", activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0));
		}
		catch (Exception e)
		{
			LogUtil.i("" + e.getMessage());
		}
		activity.startActivity(intent);
	}

	private IWeiboShareAPI getApi(Activity activity)
	{
		if (mApi == null)
		{
			mApi = WeiboShareSDK.createWeiboAPI(activity, FNShareConfig.weiboAppKey);
			mApi.registerApp();
		}
		return mApi;
	}

	public void share(Activity activity)
	{
		mActivity = activity;
		WeiboMultiMessage message = new WeiboMultiMessage();
		message.text = mItem.desc != null ? mItem.desc : mItem.title;
		message.imagePath = mItem.imagePath != null ? mItem.imagePath : mItem.thumbPath;
		message.title = mItem.title;
		message.description = mItem.desc;
		message.actionUrl = mItem.link;
		getApi(activity).sendRequest(activity, message);
	}

	public void onNewIntent(Intent intent, IWeiboHandler.Response handler)
	{
		if (mActivity != null)
		{
			getApi(mActivity).handleWeiboResponse(intent, handler);
		}
	}

	public void onResponse(BaseResponse resp)
	{
		if (mListener != null)
		{
			switch (resp.errCode)
			{
			case WBConstants.ErrorCode.ERR_OK:
				mListener.onSucceed(mItem);
				break;
			case WBConstants.ErrorCode.ERR_CANCEL:
				mListener.onCancel(mItem);
				break;
			default:
				mListener.onFail(mItem, resp.errMsg);
				break;
			}
		}
		if (mActivity != null)
		{
			mActivity.finish();
		}
	}

	public void onLoginCancel()
	{
		if (mListener != null)
		{
			mListener.onCancel(mItem);
		}
	}
}
