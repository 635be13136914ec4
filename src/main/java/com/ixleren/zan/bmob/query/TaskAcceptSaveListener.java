/*
 * Last step of accepting a task. On success it reports to the caller. If saving the DoingTask
 * fails, it reports 404 and lowers the task's nowNum by one to undo the earlier increment.
 */
package com.ixleren.zan.bmob.query;

import cn.bmob.v3.listener.SaveListener;

import com.ixleren.zan.bmob.Task;

class TaskAcceptSaveListener extends SaveListener{

	final TaskAcceptFindListener parent;
	
	TaskAcceptSaveListener(TaskAcceptFindListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onFailure(int code, String msg) {
		if(parent.parent.callback!=null){
			parent.parent.callback.onError(404,"任务接受失败" );
		}
		Task dbTask = new Task();
		dbTask.increment("nowNum", -1);
		// The rollback result goes to FullTaskUpdateListener, which ignores it.
		dbTask.update(parent.parent.activity, parent.parent.task.getObjectId(), new FullTaskUpdateListener(parent));
	}

	@Override
	public void onSuccess() {
		if(parent.parent.callback!=null){
			parent.parent.callback.onSuccess();
		}
	}

	
}
