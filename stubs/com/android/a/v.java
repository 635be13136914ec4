// Stand-in for the Bmob SDK's obfuscated Volley (com.android.a.v, Response.ErrorListener).
package com.android.a;

/**
 * Receives a transport error on the main thread.
 */
public interface v {
	void onErrorResponse(ab error);
}
