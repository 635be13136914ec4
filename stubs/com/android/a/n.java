// Stand-in for the Bmob SDK's obfuscated Volley (com.android.a.n, NoConnectionError).
package com.android.a;

/**
 * No connection could be made (refused, unknown host, no route).
 */
public class n extends ab {
	public n() {
	}

	public n(Throwable cause) {
		super(cause);
	}
}
