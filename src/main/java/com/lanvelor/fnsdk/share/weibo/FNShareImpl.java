/*
 * Implements the plugin share API for one Weibo target, sina_weibo, plus one extra function,
 * loginWeibo, which hands off to WeiboAuth. init fills the supported list with that target's name
 * and icon and records in WeiboConfig whether the Weibo app is installed. share checks the target,
 * the item and the link length, downloads any thumbnail or image given as a URL, swaps in the
 * local paths, and then passes the item and listener to WeiboShare to open the share screen.
 * onActivityResult forwards results to WeiboAuth so an SSO authorization started from the host
 * activity can finish.
 */
package com.lanvelor.fnsdk.share.weibo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.lanvelor.fnsdk.core.DownUtil;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.share.FNShareApi;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.lanvelor.fnsdk.core.share.ShareUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FNShareImpl implements FNShareApi
{
	public static String TO_weibo = "sina_weibo";

	private static final String FUNC_loginWeibo = "loginWeibo";
	/**
	 * Names accepted by isSurportFunc and invoke; both match them ignoring case.
	 */
	private static final String[] FUNC_METHODS = 
		{
			FUNC_loginWeibo
		};

	/**
	 * The list and the two maps are filled together by addSurportList and cleared together by
	 * reset, so every listed target has a name and an icon entry.
	 */
	private final List<String> mSurportList = new ArrayList<String>();
	private final Map<String, String> mNames = new HashMap<String, String>();
	private final Map<String, Bitmap> mIcons = new HashMap<String, Bitmap>();
	
	private Activity mActivity = null;
	
	@Override
	public void init(Activity activity)
	{
		mActivity = activity;
		// Clearing first keeps repeated init calls from adding sina_weibo twice.
		reset();
		addSurportList(TO_weibo, "新浪微博");

		// WBShareActivity reads this flag to decide whether to authorize before sharing.
		WeiboConfig.isInstall = hasInstallApp(activity);
	}
	
	@Override
	public void release(Activity activity)
	{

	}
	
	private void reset()
	{
		mIcons.clear();
		mNames.clear();
		mSurportList.clear();
	}

	private void addSurportList(String shareTo, String name)
	{
		mSurportList.add(shareTo);
		mNames.put(shareTo, name);
		mIcons.put(shareTo, ShareUtil.getShareIcon(mActivity, shareTo));
	}

	@Override
	public boolean isSurport(String shareTo) 
	{
		return mSurportList.contains(shareTo);
	}
	
	public boolean isSurportFunc(String funcName)
	{
		boolean res = false;
		for(String f : FUNC_METHODS)
		{
			if(f.equalsIgnoreCase(funcName))
			{
				res = true;
				break;
			}
		}
		return res;
	}
	
	/**
	 * Returns true only for loginWeibo, in any case, after starting authorization in login mode.
	 * That mode reports at once if a valid token is already stored. A false result tells the
	 * caller the function was not handled.
	 */
	public boolean invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener)
	{
		boolean res = false;
		if(funcName.equalsIgnoreCase(FUNC_loginWeibo))
		{
			//登录
			WeiboAuth.getInstance().authorize(activity, true, listener);
			res = true;
		}
		return res;
	}

	@Override
	public List<String> getSurportList() 
	{
		return mSurportList;
	}
	
	@Override
	public Bitmap getIcon(String shareTo)
	{
		return mIcons.get(shareTo);
	}
	
	@Override
	public String getName(String shareTo)
	{
		return mNames.get(shareTo);
	}
	
	@Override
	public boolean checkShare(String shareTo)
	{
		// No check is made for the target here; share does its own validation.
		return true;
	}

	private boolean hasInstallApp(Activity activity)
	{
		final PackageManager packageManager = activity.getPackageManager();
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = packageManager.getPackageInfo("com.sina.weibo", PackageManager.GET_PERMISSIONS);
        } catch (Exception e) {
        	LogUtil.i(""+e.getMessage());
        	LogUtil.i("not install weibo app...");
        }
        if( pkgInfo != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public void share(final Activity activity, 
			final String shareTo, 
			final FNShareItem item, 
			final FNShareListener listener)
	{
		mActivity = activity;
		
		// The target is checked before the item, so an unsupported target fails even when the item
		// is null.
		if(!isSurport(shareTo))
		{
			if(listener != null)
			{
				listener.onFail(item, "不支持分享到 " + shareTo);
			}
			return;
		}
		
		if(item == null)
		{
			if(listener != null)
			{
				listener.onFail(item, "参数有误 item = " + item);
			}
			return;
		}
		
		//链接长度检查
		if (item.link != null) {
			int len = item.link.length();
			// For example, a 513-character link is rejected and a 512-character link is accepted.
			if (len > 512) {
				LogUtil.e("微博分享链接失败: 分享链接长度不能大于512个字符 (当前link的长度为:" + len + ")");
				if(listener != null) {
					listener.onFail(item, "分享链接长度不能大于512个字符 (当前link的长度为:" + len + ")");
				}
				return;
			}
		}

		// Only values that DownUtil treats as URLs are collected, thumbnail first, so local paths
		// are not downloaded.
		final List<String> urls = new ArrayList<String>();
		if(DownUtil.isUrl(item.thumbPath))
		{
			urls.add(item.thumbPath);
		}
		
		if(DownUtil.isUrl(item.imagePath))
		{
			urls.add(item.imagePath);
		}
		
		// With no URLs, sharing starts at once without the progress dialog.
		if(urls.size() > 0)
		{
			DownUtil.showProgress(activity, "准备分享...");
			DownUtil.download(urls, new SsjjFNListener()
			{
				@Override
				public void onCallback(int ret, String msg, SsjjFNParams data)
				{
					// The dialog is hidden on both success and failure.
					DownUtil.hideProgress();
					if(ret == 0)
					{
						// The download result is keyed by each original URL and gives back the
						// local path used for sharing; a path that was not downloaded stays.
						item.thumbPath = DownUtil.isUrl(item.thumbPath) ? data.get(item.thumbPath) : item.thumbPath;
						item.imagePath = DownUtil.isUrl(item.imagePath) ? data.get(item.imagePath) : item.imagePath;
						doShare(activity, shareTo, item, listener);
					}
					else
					{
						LogUtil.e("下载图片失败: " + urls.toString());
						if(listener != null)
						{
							listener.onFail(item, msg);
						}
					}
				}
			});
		}
		else
		{
			doShare(activity, shareTo, item, listener);
		}
	}
	
	private void doShare(Activity activity, 
			String shareTo, 
			FNShareItem item, 
			FNShareListener listener)
	{
		// Content and listener are stored in WeiboShare before the share screen starts;
		// WBShareActivity calls WeiboShare.share from onCreate.
		WeiboShare.getInstance().setShareContent(item);
		WeiboShare.getInstance().setShareListener(listener);
		
		WeiboShare.getInstance().startToWBShareActivity(activity);
	}

	/**
	 * Needed for loginWeibo: its SsoHandler was built with the host activity, so the authorization
	 * result arrives here and must reach WeiboAuth.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		LogUtil.i("on weibo onActivityResult");
		WeiboAuth.getInstance().authorizeCallBack(requestCode, resultCode, data);
	}
}
