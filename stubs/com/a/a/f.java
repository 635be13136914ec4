// Stand-in for the Bmob SDK's obfuscated Gson class com.a.a.f (JsonArray): hands on to real Gson.
package com.a.a;

import com.google.gson.JsonArray;

/**
 * A JSON array; toString gives its JSON.
 */
public class f extends x {
	public f(JsonArray array) {
		super(array);
	}
}
