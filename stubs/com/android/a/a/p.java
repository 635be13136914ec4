// Stand-in for the Bmob SDK's obfuscated Volley (com.android.a.a.p, Volley).
package com.android.a.a;

import android.content.Context;

import com.android.a.s;

/**
 * Makes request queues.
 */
public class p {
	/** A queue over HttpURLConnection. */
	public static s a(Context context) {
		return a(context, new h());
	}

	public static s a(Context context, k stack) {
		return new s(stack);
	}
}
