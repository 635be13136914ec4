// Stand-in for the Bmob SDK's obfuscated Volley (com.android.a.aa, TimeoutError).
package com.android.a;

/**
 * The request timed out.
 */
public class aa extends ab {
	public aa() {
	}

	public aa(Throwable cause) {
		super(cause);
	}
}
