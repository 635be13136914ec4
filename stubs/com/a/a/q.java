// Stand-in for the Bmob SDK's obfuscated Gson class com.a.a.q (JsonObject): hands on to real Gson.
package com.a.a;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A JSON object.
 */
public class q extends x {
	private final JsonObject a;

	public q(JsonObject object) {
		super(object);
		a = object;
	}

	/** Whether the object has the member. */
	public boolean a(String name) {
		return a.has(name);
	}

	/** The member, or null when it is missing. */
	public x b(String name) {
		JsonElement e = a.get(name);
		return e == null ? null : new x(e);
	}

	/** The member as an array, or null when it is missing; throws if it is no array. */
	public f c(String name) {
		JsonElement e = a.get(name);
		return e == null ? null : new f(e.getAsJsonArray());
	}
}
