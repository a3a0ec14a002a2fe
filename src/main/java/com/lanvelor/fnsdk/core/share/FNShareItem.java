package com.lanvelor.fnsdk.core.share;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** What to share; the fields are named as the JSON keys, extra values go with put. */
public class FNShareItem {
	public String title;
	public String desc;
	public String link;
	public String thumbPath;
	public String imagePath;
	public String shareTo;
	public String shareType;
	public String uid;
	public String roleId;
	public String roleName;
	public String serverId;
	public String shareScene;
	public String action;

	private final Map<String, String> extras = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		extras.put(key, value);
	}

	public void fromJson(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				Field field = field(key);
				if (field != null) {
					field.set(this, obj.getString(key));
				} else {
					extras.put(key, obj.getString(key));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String toJson() {
		JSONObject obj = new JSONObject();
		try {
			for (Map.Entry<String, String> entry : extras.entrySet()) {
				obj.put(entry.getKey(), entry.getValue());
			}
			for (Field field : FNShareItem.class.getFields()) {
				obj.put(field.getName(), field.get(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	private static Field field(String name) {
		try {
			return FNShareItem.class.getField(name);
		} catch (NoSuchFieldException e) {
			return null;
		}
	}
}
