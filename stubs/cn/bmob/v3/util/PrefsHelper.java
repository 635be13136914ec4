/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK settings kept in shared preferences, e.g. the server bases that init stores ("api", "file").
 */
public class PrefsHelper {
	private final SharedPreferences sp;

	public PrefsHelper(Context context) {
		sp = context.getSharedPreferences("bmob_config", Context.MODE_PRIVATE);
	}

	public void put(String key, String value) {
		sp.edit().putString(key, value).apply();
	}

	public String get(String key) {
		return sp.getString(key, null);
	}

	public void remove(String[] keys) {
		SharedPreferences.Editor editor = sp.edit();
		for (String key : keys) {
			editor.remove(key);
		}
		editor.apply();
	}
}
