/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.util;

import android.content.Context;
import android.util.Log;

/**
 * SDK-wide state: the app key given to Bmob.initialize, the secret key, the clock offset to the
 * server and the times saved during init.
 */
public class BmobUtils {
	/** Set by Bmob.initialize. */
	public static String appKey;
	public static String secretKey;
	/** Local seconds minus server seconds. */
	public static int timeOffset;
	/** 0: server time, 1: local time of init, 3: offset. */
	static final long[] times = new long[4];

	public static String getAppKey(Context context) {
		return appKey;
	}

	public static void saveTime(int index, long value) {
		times[index] = value;
	}

	public static void log(String msg) {
		Log.d("Bmob", msg);
	}
}
