/*
 * show has an empty body, so calling it displays nothing.
 */
package com.ixleren.zan;

import android.content.Context;

class MessageUtil {

	public static void show(Context context, String message, String title) {
	}
}
