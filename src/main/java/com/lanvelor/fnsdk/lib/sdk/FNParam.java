package com.lanvelor.fnsdk.lib.sdk;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Key/value set that reads and writes JSON. A nested object is kept as an FNParam, so it reads
 * back as its JSON text and is written back as an object.
 */
public class FNParam {
	private final Map<String, Object> map = new LinkedHashMap<String, Object>();

	public FNParam() {
	}

	public FNParam(String json) {
		if (json == null || json.length() == 0)
			return;
		try {
			JSONObject obj = new JSONObject(json);
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				Object value = obj.get(key);
				map.put(key, value instanceof JSONObject ? new FNParam(value.toString()) : value);
			}
		} catch (Exception e) {
			map.clear();
		}
	}

	public FNParam put(String key, String value) {
		return putObj(key, value);
	}

	public FNParam putObj(String key, Object value) {
		map.put(key, value);
		return this;
	}

	public String get(String key) {
		Object value = map.get(key);
		if (value == null || value == JSONObject.NULL)
			return null;
		return value instanceof FNParam ? ((FNParam) value).toJson() : String.valueOf(value);
	}

	public String get(String key, String def) {
		String value = get(key);
		return value == null ? def : value;
	}

	public Map<String, Object> map() {
		return map;
	}

	private JSONObject toJsonObject() {
		JSONObject obj = new JSONObject();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			Object value = entry.getValue();
			try {
				obj.put(entry.getKey(), value instanceof FNParam ? ((FNParam) value).toJsonObject() : value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	public String toJson() {
		return toJsonObject().toString();
	}
}
