/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.bmob.v3.core.helper.StringHelper;

/**
 * Cached replies, keyed by a request's params, stored encoded with the time they were saved.
 */
public class CacheManager {

	public static String createKey(Context context, Object params) {
		return "cache_" + Integer.toHexString((BmobUtils.getAppKey(context) + params).hashCode());
	}

	public static void save(Context context, String key, String encoded) {
		prefs(context).edit().putString(key, encoded).putLong(key + "_time", System.currentTimeMillis()).apply();
	}

	/** The decoded entry, or null when there is none or it is older than maxAge milliseconds. */
	public static Object load(Context context, String key, long maxAge) {
		SharedPreferences sp = prefs(context);
		String encoded = sp.getString(key, null);
		if (encoded == null || System.currentTimeMillis() - sp.getLong(key + "_time", 0) > maxAge) {
			return null;
		}
		return StringHelper.decode(encoded);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("bmob_cache", Context.MODE_PRIVATE);
	}
}
