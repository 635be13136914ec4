// Stand-in for the Bmob SDK's obfuscated Volley (com.android.a.w, Response.Listener).
package com.android.a;

/**
 * Receives a parsed reply on the main thread.
 */
public interface w {
	void onResponse(Object response);
}
