/*
 * Turns a bridge share request into an SDK share item and starts the share, answering with code 1
 * on success, -1 on failure and -2 on cancel. The kind of item depends on which params are set;
 * common player fields are then copied on top. The targets are either the listed channels or every
 * channel the SDK reports as supported.
 */
package com.lanvelor.fnweb;

import android.app.Activity;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.share.FNShare;
import com.lanvelor.fnsdk.core.share.FNShareFactory;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;
import com.lanvelor.fnweb.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {
	public static void share(final Activity activity, FNParam param, final FNBack back) {
		String shareTo = param.get("shareTo", "");
		String title = param.get("title", "");
		String text = param.get("desc", "");
		String url = param.get("link", "");
		String thumbPic = param.get("thumbPath", "");

		// Thumbnail falls back from thumbPath to thumbUrl to thumb; the first non-empty value
		// wins.
		if (isEmpty(thumbPic)) {
			thumbPic = param.get("thumbUrl", "");
		}

		if (isEmpty(thumbPic)) {
			thumbPic = param.get("thumb", "");
		}
		
		String imagePath = param.get("imagePath", "");

		// Image falls back in the same way, from imagePath to imageUrl to image.
		if (isEmpty(imagePath)) {
			imagePath = param.get("imageUrl", "");
		}

		if (isEmpty(imagePath)) {
			imagePath = param.get("image", "");
		}


		String shareType = param.get("shareType", "");

		// 去掉首尾空白
		if (!isEmpty(url))
			url = url.trim();

		if (!isEmpty(imagePath))
			imagePath = imagePath.trim();

		if (!isEmpty(thumbPic))
			thumbPic = thumbPic.trim();

		if (!isEmpty(shareTo))
			shareTo = shareTo.trim();

		FNShareItem item = null;

		if (!isEmpty(shareType)) {
			shareType = shareType.trim();
		}

		// Without shareType the first match wins: link, image with desc, image with title, image
		// alone, desc text, title text, then the raw params. For example imagePath and title with
		// no link or desc give an image with the title as text. With a shareType the raw params
		// are always used.
		if (isEmpty(shareType)) {
			if (!isEmpty(url)) {
				item = FNShareFactory.createLink(title, text, url, thumbPic);
			} else if (!isEmpty(imagePath) && !isEmpty(text)) {
				item = FNShareFactory.createImageWithText(imagePath, text);
			} else if (!isEmpty(imagePath) && !isEmpty(title)) {
				item = FNShareFactory.createImageWithText(imagePath, title);
			} else if (!isEmpty(imagePath)) {
				item = FNShareFactory.createImage(imagePath);
			} else if (!isEmpty(text)) {
				item = FNShareFactory.createText(text);
			} else if (!isEmpty(title)) {
				item = FNShareFactory.createText(title);
			} else {
				item = new FNShareItem();
				item.fromJson(param.toJson());
			}
		} else {
			item = new FNShareItem();
			item.fromJson(param.toJson());
		}

		// 其他参数据
		item.uid = param.get("uid", item.uid);
		item.roleId = param.get("roleId", item.roleId);
		item.roleName = param.get("roleName", item.roleName);
		item.serverId = param.get("serverId", item.serverId);
		item.shareScene = param.get("shareScene", item.shareScene);
		item.action = param.get("action", item.action);

		// fightmode is always put, empty when absent.
		item.put("fightmode", param.get("fightmode", ""));

		if (DebugLog.isEnabled()) {
			DebugLog.log("share -> " + item.toJson());
		}

		FNShareListener listener = new FNShareListener() {
			@Override
			public void onSucceed(FNShareItem item) {
				Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();

				// Every listener branch checks for a null callback, so share also works without a
				// bridge reply.
				if (back != null) {
					back.onBack(1, "",
							new FNParam(item == null ? "" : item.toJson()));
				}

			}

			@Override
			public void onFail(FNShareItem item, String errMsg) {
				Toast.makeText(activity, "" + errMsg, Toast.LENGTH_SHORT).show();

				if (back != null) {
					back.onBack(-1, "" + errMsg,
							new FNParam(item == null ? "" : item.toJson()));
				}
			}

			@Override
			public void onCancel(FNShareItem item) {
				String ch = item == null ? "" : item.shareTo;
				// The cancel toast appears only when the item names a channel.
				if (!isEmpty(ch)) {
					Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
				}

				if (back != null) {
					back.onBack(-2, "", new FNParam(item == null ? ""
							: item.toJson()));
				}
			}
		};

		// Separators are turned into | and the list is split; a single entry uses the one-channel
		// call, more entries use the list call.
		if (!isEmpty(shareTo)) {
			// prepare shareTo
			String splitTo = shareTo.replace(";", ",");
			splitTo = splitTo.replace("", ",");
			splitTo = splitTo.replace(",", "|");

			FNShare shareMgr = FNShare.getInstance();

			String chs[] = splitTo.split("\\|");
			if (chs.length == 1) {
				shareMgr.share(activity, chs[0], item, listener);
			} else {
				List<String> shareToList = new ArrayList<String>();
				for (String s : chs) {
					shareToList.add(s);
				}
				shareMgr.share(activity, shareToList, item, listener);
			}

		} else {

			// No target given: offer every channel the SDK reports as supported.
			List<String> ls = FNShare.getInstance().getSurportList();
			FNShare.getInstance().share(activity, ls, item, listener);
		}

	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

}
