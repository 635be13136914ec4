/*
 * Adapts an update listener to an ActionCallback: success calls onSuccess, failure passes its code
 * and message to onError.
 */
package com.ixleren.zan.bmob.query;

import cn.bmob.v3.listener.UpdateListener;

/**
 * Relays an update result to the callback.
 */
final class ActionUpdateListener extends UpdateListener {
	final ActionCallback callback;

	ActionUpdateListener(ActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		callback.onSuccess();
	}

	@Override
	public void onFailure(int code, String msg) {
		callback.onError(code, msg);
	}
}
