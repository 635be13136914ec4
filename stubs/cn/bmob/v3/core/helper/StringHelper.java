/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.core.helper;

import android.util.Base64;

import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * String helpers: the path of a request URL, and the encoding of cached text.
 */
public class StringHelper {

	/** "/8/find" for "http://host/8/find" and for "/8/find". */
	public static String getPath(String url) {
		return URI.create(url).getPath();
	}

	public static String encode(String text) {
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static String decode(String encoded) {
		return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
	}
}
