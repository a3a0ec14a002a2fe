package com.lanvelor.fnsdk.core.share;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.List;

/**
 * A share plugin. A plugin's own functions (isSurportFunc, invoke) and its onActivityResult are
 * optional and are reached by reflection.
 */
public interface FNShareApi {
	void init(Activity activity);

	void release(Activity activity);

	boolean isSurport(String shareTo);

	List<String> getSurportList();

	Bitmap getIcon(String shareTo);

	String getName(String shareTo);

	boolean checkShare(String shareTo);

	void share(Activity activity, String shareTo, FNShareItem item, FNShareListener listener);
}
