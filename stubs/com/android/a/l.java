// Stand-in for the Bmob SDK's obfuscated Volley (com.android.a.l, NetworkResponse).
package com.android.a;

/**
 * A network response.
 */
public class l {
	/** HTTP status. */
	public final int a;
	/** Body. */
	public final byte[] b;

	public l(int a, byte[] b) {
		this.a = a;
		this.b = b;
	}
}
