/*
 * First step of accepting a task, holding the task, activity, callback and DoingTask that the
 * later steps read through their parent field. When the update it listens to succeeds, it reloads
 * the task by objectId and hands off to TaskAcceptFindListener; later steps undo that update by
 * lowering nowNum. On failure it forwards the error unchanged.
 */
package com.ixleren.zan.bmob.query;

import android.app.Activity;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.UpdateListener;

import com.ixleren.zan.bmob.DoingTask;
import com.ixleren.zan.bmob.Task;

final class TaskAcceptUpdateListener extends UpdateListener{

	final Task task;
	final Activity activity;
	final ActionCallback callback;
	final DoingTask doingTask;
	
	TaskAcceptUpdateListener(Task task, Activity activity, ActionCallback callback, DoingTask doingTask){
		this.task = task;
		this.activity = activity;
		this.callback = callback;
		this.doingTask = doingTask;
	}
	
	@Override
	public void onFailure(int code, String msg) {
		if(callback!=null){
			callback.onError(code, msg);
		}
	}

	@Override
	public void onSuccess() {
		BmobQuery<Task> query = new BmobQuery<Task>();
		// Reads the row back after the update, so the capacity check sees the server's count
		// including this accept.
		query.addWhereEqualTo("objectId", task.getObjectId());
		query.findObjects(activity, new TaskAcceptFindListener(this));
	}

	
}
