/*
 * Callback for a re-sorted query of the user's tasks, reaching the activity through the sort
 * listener: results replace the task list and the adapter data, and an error leaves both
 * unchanged.
 */
package com.ixleren.zan.my;

import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.query.ListCallback;

import java.util.List;

class MyReleaseSortQueryListener extends ListCallback<Task> {

	final MyReleaseSortListener sortListener;

	MyReleaseSortQueryListener(MyReleaseSortListener sortListener) {
		this.sortListener = sortListener;
	}

	@Override
	public void onSuccess(List<Task> tasks) {
		sortListener.activity.tasks = tasks;
		sortListener.activity.adapter.setTasks(sortListener.activity.tasks);
	}

	@Override
	public void onError(int code, String msg) {

	}
}
