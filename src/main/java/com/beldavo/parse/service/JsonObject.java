package com.beldavo.parse.service;

import org.json.JSONObject;

/**
 * Reads values from a JSON object without throwing.
 */
public class JsonObject {

	/**
	 * The value under key as text (objects and arrays as their JSON text); "" when the key is
	 * missing or null.
	 */
	public String getString(JSONObject obj, String key) {
		if (obj == null || obj.isNull(key)) {
			return "";
		}
		return obj.optString(key);
	}
}
