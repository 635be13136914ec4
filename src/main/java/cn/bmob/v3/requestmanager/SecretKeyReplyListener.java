/*
 * Takes the secretKey string out of the handshake reply and hands it, or the failure, to the
 * InternalListener.
 */
package cn.bmob.v3.requestmanager;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.InternalListener;
import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

final class SecretKeyReplyListener extends XListener {
	private final InternalListener listener;
	SecretKeyReplyListener(RequestManager manager, InternalListener internalListener) {
		listener = internalListener;
	}
	

	@Override
	public final void onSuccess(JsonElement response) {
		try {
			// A reply that is not an object, or that lacks secretKey, throws here and is reported
			// as a BmobException instead.
			String secretKey = response.getAsJsonObject().get("secretKey").getAsString();
			listener.internalDone(secretKey, null);
		} catch (Exception e) {
			listener.internalDone(null, new BmobException(e));
		}
	}

	@Override
	public final void onFailure(int code, String msg) {
		listener.internalDone(null, new BmobException(code,msg));
	}
}
