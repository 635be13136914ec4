/*
 * Second step of accepting a task: it receives the task row reloaded after nowNum was raised. If
 * nowNum now exceeds num, or the row is missing or the query fails, it reports error 404 and
 * lowers nowNum by one on the server. Otherwise it fills the parent's DoingTask and saves it, and
 * TaskAcceptSaveListener handles the result.
 */
package com.ixleren.zan.bmob.query;

import cn.bmob.v3.listener.FindListener;

import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.bmob.DoingTask;
import com.ixleren.zan.bmob.Task;

import java.util.List;

class TaskAcceptFindListener extends FindListener<Task> {
	final TaskAcceptUpdateListener parent;
	TaskAcceptFindListener(TaskAcceptUpdateListener parent) {
		this.parent = parent;
	}

	@Override
	public void onError(int code, String msg) {
		if (parent.callback != null) {
			parent.callback.onError(404, "任务接受失败");
		}
		// The rollback uses a blank Task holding only the increment, so the update changes nothing
		// but nowNum.
		Task dbTask = new Task();
		dbTask.increment("nowNum", -1);
		dbTask.update(parent.activity, parent.task.getObjectId(), new EmptyTaskUpdateListener(this));
	}

	@Override
	public void onSuccess(List<Task> list) {
		if (list != null && list.size() > 0) {
			Task task = list.get(0);
			// nowNum already counts this taker: with num 3, a nowNum of 3 fits and 4 is one too
			// many.
			if (task.getNowNum() > task.getNum()) {
				if (parent.callback != null) {
					parent.callback.onError(404, "任务已经没有了");
				}
				Task dbTask = new Task();
				dbTask.increment("nowNum", -1);
				dbTask.update(parent.activity, parent.task.getObjectId(),
						new FullTaskUpdateListener(this));
			} else {
				// The task and author come from the Task the caller passed in, not from the
				// reloaded row.
				parent.doingTask.setTask(parent.task);
				parent.doingTask.setAuthor(parent.task.getAuthor());
				parent.doingTask.setTasker(BaseApplication.currentUser);
				parent.doingTask.setTaskState(DoingTask.TASKSTATE_JIESHOU);
					parent.doingTask.save(parent.activity,
							new TaskAcceptSaveListener(this));
			}
		} else {
			// An empty result is rolled back the same way as a failed query.
			Task dbTask = new Task();
			dbTask.increment("nowNum", -1);
			dbTask.update(parent.activity, parent.task.getObjectId(),
					new EmptyTaskUpdateListener(this));
			if (parent.callback != null) {
				parent.callback.onError(404, "任务接受失败");
			}
		}
	}

}
