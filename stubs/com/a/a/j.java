// Stand-in for the Bmob SDK's obfuscated Gson class com.a.a.j (Gson): hands on to real Gson.
package com.a.a;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Converts between JSON and objects with Gson; fields that are not data (android types such as
 * Task.bit) are skipped.
 */
public class j {
	private final Gson gson = new GsonBuilder().setExclusionStrategies(cn.bmob.v3.util.JsonUtils.NOT_DATA).create();

	public <T> T a(String json, Type type) {
		return gson.fromJson(json, type);
	}

	public <T> T a(String json, Class<T> type) {
		return gson.fromJson(json, type);
	}

	public <T> T a(x json, Class<T> type) {
		return gson.fromJson(json.g(), type);
	}

	/** The object's JSON. */
	public String b(Object src) {
		return gson.toJson(src);
	}
}
