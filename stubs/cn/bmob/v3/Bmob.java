/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.util.BmobUtils;

/**
 * Entry point of the SDK.
 */
public class Bmob {
	/** Keeps the app key that every request carries. */
	public static void initialize(Context context, String appKey) {
		// This stub ignores the context and only keeps the app key, unlike the Bmob SDK, which
		// keeps the context as well.
		BmobUtils.appKey = appKey;
	}
}
