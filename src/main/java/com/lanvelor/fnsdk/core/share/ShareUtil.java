package com.lanvelor.fnsdk.core.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ShareUtil {

	/** The target's icon: the drawable named after the target, or null. */
	public static Bitmap getShareIcon(Activity activity, String shareTo) {
		int id = activity.getResources().getIdentifier(shareTo, "drawable", activity.getPackageName());
		return id == 0 ? null : BitmapFactory.decodeResource(activity.getResources(), id);
	}
}
