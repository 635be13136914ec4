/*
 * Callback for a category-filtered query of the user's tasks. It reaches the activity through the
 * item filter listener; results replace the activity's task list and the adapter data, and an
 * error leaves both unchanged.
 */
package com.ixleren.zan.my;

import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.query.ListCallback;

import java.util.List;

class MyReleaseFilterQueryListener extends ListCallback<Task> {

	final MyReleaseItemFilterListener filterListener;

	MyReleaseFilterQueryListener(MyReleaseItemFilterListener filterListener) {
		this.filterListener = filterListener;
	}

	@Override
	public void onSuccess(List<Task> tasks) {
		filterListener.activity.tasks = tasks;
		filterListener.activity.adapter.setTasks(filterListener.activity.tasks);
	}

	@Override
	public void onError(int code, String msg) {

	}
}
