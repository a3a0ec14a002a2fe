package com.lanvelor.fnsdk.core.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The share plugins named in the string resource fn_plugin_tool_list, each
 * com.lanvelor.fnsdk.share.&lt;tag&gt;.FNShareImpl.
 */
public class FNShare {
	private static final FNShare sInstance = new FNShare();

	private final List<FNShareApi> plugins = new ArrayList<FNShareApi>();

	public static FNShare getInstance() {
		return sInstance;
	}

	public void init(Activity activity) {
		plugins.clear();
		int id = activity.getResources().getIdentifier("fn_plugin_tool_list", "string", activity.getPackageName());
		String list = id == 0 ? "" : activity.getString(id);
		for (String tag : list.split("[,|;\\s]+")) {
			if (tag.isEmpty())
				continue;
			try {
				FNShareApi plugin = (FNShareApi) Class.forName("com.lanvelor.fnsdk.share." + tag + ".FNShareImpl").newInstance();
				plugin.init(activity);
				plugins.add(plugin);
			} catch (Exception e) {
				LogUtil.e("share plugin not loaded: " + tag + " " + e);
			}
		}
	}

	public List<String> getSurportList() {
		List<String> list = new ArrayList<String>();
		for (FNShareApi plugin : plugins) {
			list.addAll(plugin.getSurportList());
		}
		return list;
	}

	private FNShareApi find(String shareTo) {
		for (FNShareApi plugin : plugins) {
			if (plugin.isSurport(shareTo))
				return plugin;
		}
		return null;
	}

	public void share(Activity activity, String shareTo, FNShareItem item, FNShareListener listener) {
		FNShareApi plugin = find(shareTo);
		if (plugin == null) {
			listener.onFail(item, "不支持分享到 " + shareTo);
			return;
		}
		item.shareTo = shareTo;
		plugin.share(activity, shareTo, item, listener);
	}

	/** A chooser of the supported targets; the pick shares to it. */
	public void share(final Activity activity, List<String> shareToList, final FNShareItem item, final FNShareListener listener) {
		final List<String> targets = new ArrayList<String>();
		for (String shareTo : shareToList) {
			if (find(shareTo) != null)
				targets.add(shareTo);
		}
		if (targets.isEmpty()) {
			listener.onFail(item, "不支持分享到 " + shareToList);
			return;
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, targets) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				String shareTo = targets.get(position);
				FNShareApi plugin = find(shareTo);
				Bitmap icon = plugin.getIcon(shareTo);
				view.setText(plugin.getName(shareTo));
				view.setCompoundDrawablePadding(16);
				view.setCompoundDrawablesWithIntrinsicBounds(icon == null ? null : new BitmapDrawable(activity.getResources(), icon), null, null, null);
				return view;
			}
		};
		new AlertDialog.Builder(activity).setTitle("分享到").setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				share(activity, targets.get(which), item, listener);
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				listener.onCancel(item);
			}
		}).show();
	}

	/** The plugin that has a function of this name, such as loginWeibo. */
	private FNShareApi findFunc(String funcName) {
		for (FNShareApi plugin : plugins) {
			if (Boolean.TRUE.equals(call(plugin, "isSurportFunc", new Class<?>[] { String.class }, funcName)))
				return plugin;
		}
		return null;
	}

	public boolean isSurportFunc(String funcName) {
		return findFunc(funcName) != null;
	}

	public boolean invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener) {
		FNShareApi plugin = findFunc(funcName);
		return plugin != null && Boolean.TRUE.equals(call(plugin, "invoke", new Class<?>[] { Activity.class,
				String.class, SsjjFNParams.class, SsjjFNListener.class }, activity, funcName, params, listener));
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (FNShareApi plugin : plugins) {
			call(plugin, "onActivityResult", new Class<?>[] { int.class, int.class, Intent.class }, requestCode, resultCode, data);
		}
	}

	private static Object call(Object target, String name, Class<?>[] types, Object... args) {
		try {
			Method method = target.getClass().getMethod(name, types);
			return method.invoke(target, args);
		} catch (NoSuchMethodException e) {
			return null;
		} catch (Exception e) {
			LogUtil.e(name + " failed: " + e);
			return null;
		}
	}
}
