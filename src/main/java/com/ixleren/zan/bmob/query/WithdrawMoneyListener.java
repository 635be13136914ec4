/*
 * Second step of claiming a message's money, run after withdrawMsg saves the money record: success
 * sets the message state and updates it through ActionUpdateListener, and a failed save goes
 * straight to the caller.
 */
package com.ixleren.zan.bmob.query;

import android.app.Activity;

import com.ixleren.zan.bmob.Msgs;

/**
 * Once the claimed money is recorded, marks the message as taken (state 2).
 */
final class WithdrawMoneyListener extends ActionCallback {
	final Activity activity;
	final Msgs msg;
	final ActionCallback callback;

	WithdrawMoneyListener(Activity activity, Msgs msg, ActionCallback callback) {
		this.activity = activity;
		this.msg = msg;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		msg.setMsgState(Msgs.MSGSTATE_YOUQIAN_YIQU);
		msg.update(activity, new ActionUpdateListener(callback));
	}

	@Override
	public void onError(int code, String msg) {
		// The parameter msg shadows the Msgs field here, so this.msg is the message.
		callback.onError(code, msg);
	}
}
