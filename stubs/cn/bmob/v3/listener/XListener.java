/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.listener;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;

/**
 * Internal listener of one request: gets the envelope's data on success, or a code and message.
 */
public abstract class XListener extends AbsBaseListener {

	/** Called by RequestManager just before the request is queued. */
	public void internalStart() {
		onStart();
	}

	public abstract void onSuccess(JsonElement response);

	public abstract void onFailure(int code, String msg);

	/** Reports a failure later on the main thread, followed by onFinish. */
	public void postOnFailure(final int code, final String msg) {
		new Handler(Looper.getMainLooper()).post(() -> {
			onFailure(code, msg);
			onFinish();
		});
	}
}
