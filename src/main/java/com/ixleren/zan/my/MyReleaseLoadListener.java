/*
 * Callback for the release screen's task query: on success it replaces the activity's task list
 * and hands it to the adapter, and on error nothing changes.
 */
package com.ixleren.zan.my;

import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.query.ListCallback;

import java.util.List;

class MyReleaseLoadListener extends ListCallback<Task> {

	final MyReleaseActivity activity;

	MyReleaseLoadListener(MyReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<Task> tasks) {
		activity.tasks = tasks;
		activity.adapter.setTasks(activity.tasks);
	}

	@Override
	public void onError(int code, String msg) {

	}
}
