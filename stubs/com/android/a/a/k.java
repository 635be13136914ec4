// Stand-in for the Bmob SDK's obfuscated Volley (com.android.a.a.k, HttpStack).
package com.android.a.a;

import com.android.a.l;
import com.android.a.o;

import java.io.IOException;

/**
 * Sends one request and returns its response, error statuses included.
 */
public interface k {
	l a(o<?> request) throws IOException;
}
