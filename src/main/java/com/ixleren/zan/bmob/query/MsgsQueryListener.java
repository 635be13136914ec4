/*
 * Relays a Msgs query to a ListCallback: the found list goes to onSuccess, an error code and
 * message to onError; BmobActions.queryMessages creates it.
 */
package com.ixleren.zan.bmob.query;

import cn.bmob.v3.listener.FindListener;

import com.ixleren.zan.bmob.Msgs;

import java.util.List;

final class MsgsQueryListener extends FindListener<Msgs> {
	final ListCallback<Msgs> callback;

	MsgsQueryListener(ListCallback<Msgs> callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(List<Msgs> list) {
		callback.onSuccess(list);
	}

	@Override
	public void onError(int code, String msg) {
		callback.onError(code, msg);
	}
}
