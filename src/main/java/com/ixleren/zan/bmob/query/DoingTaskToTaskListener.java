/*
 * Turns the found DoingTask rows into a list of their tasks and passes that list to a
 * ListCallback; errors are forwarded unchanged, and either result is dropped when the callback is
 * null.
 */
package com.ixleren.zan.bmob.query;

import cn.bmob.v3.listener.FindListener;

import com.ixleren.zan.bmob.DoingTask;
import com.ixleren.zan.bmob.Task;

import java.util.ArrayList;
import java.util.List;

final class DoingTaskToTaskListener extends FindListener<DoingTask>{

	final ListCallback callback;
	
	DoingTaskToTaskListener(ListCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void onError(int code, String msg) {
		if(callback!=null){
			callback.onError(code, msg);
		}
	}

	@Override
	public void onSuccess(List<DoingTask> list) {
		List<Task> taskList = new ArrayList<Task>();
		// Keeps the order and the count; a row with no task adds null.
		for(DoingTask dt:list){
			taskList.add(dt.getTask());
		}
		if(callback!=null){
			callback.onSuccess(taskList);
		}
	}
	
}
