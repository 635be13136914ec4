/*
 * Callback for a pull-to-refresh task query on the receive screen: on success the result replaces
 * both the activity's list and the adapter's data.
 */
package com.ixleren.zan.my;

import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.query.ListCallback;

import java.util.List;

class MyReceiveRefreshListener extends ListCallback<Task> {

	final MyReceiveActivity activity;

	MyReceiveRefreshListener(MyReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<Task> tasks) {
		activity.tasks = tasks;
		activity.adapter.setTasks(tasks);
		activity.listView.stopRefresh();
		activity.listView.setRefreshTime("刚刚");
	}

	/**
	 * On error the old tasks stay, but the refresh still ends, so the list leaves its refreshing
	 * state either way.
	 */
	@Override
	public void onError(int code, String msg) {
		activity.listView.stopRefresh();
		activity.listView.setRefreshTime("刚刚");
	}
}
