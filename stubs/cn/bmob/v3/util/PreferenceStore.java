/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user's data: "user" (the user's JSON) and "sessionToken".
 */
public class PreferenceStore {
	private final SharedPreferences sp;

	public PreferenceStore(Context context) {
		sp = context.getSharedPreferences("bmob_user", Context.MODE_PRIVATE);
	}

	public void putString(String key, String value) {
		sp.edit().putString(key, value).apply();
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void remove(String key) {
		sp.edit().remove(key).apply();
	}
}
