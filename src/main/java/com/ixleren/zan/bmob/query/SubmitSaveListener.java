/*
 * Handles the result of saving a task through a PublishSaveListener. It reaches the task, activity
 * and callback through parent.parent.
 */
package com.ixleren.zan.bmob.query;

import cn.bmob.v3.listener.SaveListener;

class SubmitSaveListener extends SaveListener {
	final PublishSaveListener parent;
	SubmitSaveListener(PublishSaveListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure(int code, String msg) {
		// The task was not saved: the money recorded for it is given back.
		BmobActions.createMoneyRecord(parent.parent.activity, parent.parent.task.getPrice() * parent.parent.task.getNum(), "发布任务失败", null);
		// The amount above is price times num, for example price 5 and num 10 give 50; it is
		// recorded whether or not a callback is set, but the toast shows only when one is.
		if(parent.parent.callback!=null){
			parent.parent.callback.onError(code, msg);
			BmobActions.showToast("提交失败!!");
		}
	}

	@Override
	public void onSuccess() {
		if(parent.parent.callback!=null){
			parent.parent.callback.onSuccess();
		}
	}
}
