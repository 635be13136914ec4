// Stand-in for the Bmob SDK's obfuscated Gson class com.a.a.ae (GsonBuilder): hands on to real Gson.
package com.a.a;

/**
 * Builds a converter with Gson's default settings.
 */
public class ae {
	public j a() {
		return new j();
	}
}
