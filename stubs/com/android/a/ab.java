// Stand-in for the Bmob SDK's obfuscated Volley (com.android.a.ab, VolleyError).
package com.android.a;

import java.nio.charset.StandardCharsets;

/**
 * A transport error; a is the HTTP response, or null when there was none.
 */
public class ab extends Exception {
	public final l a;

	public ab() {
		a = null;
	}

	/** An HTTP error status; the message is the response body. */
	public ab(l response) {
		super(response.b == null ? null : new String(response.b, StandardCharsets.UTF_8));
		a = response;
	}

	public ab(Throwable cause) {
		super(cause);
		a = null;
	}

	public ab(String msg) {
		super(msg);
		a = null;
	}
}
