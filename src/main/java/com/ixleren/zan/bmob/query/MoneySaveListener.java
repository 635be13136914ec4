package com.ixleren.zan.bmob.query;

import cn.bmob.v3.listener.SaveListener;

/**
 * Relays the save of a money record to the callback, which may be null.
 */
final class MoneySaveListener extends SaveListener {
	final ActionCallback callback;

	MoneySaveListener(ActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		// A null callback is allowed; the record is then saved with no one told of the result.
		if (callback != null) {
			callback.onSuccess();
		}
	}

	@Override
	public void onFailure(int code, String msg) {
		if (callback != null) {
			callback.onError(code, msg);
		}
	}
}
