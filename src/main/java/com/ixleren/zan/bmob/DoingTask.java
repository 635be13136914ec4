/*
 * A Bmob data row that links a task, the user who posted it and the user who took it, with a state
 * code from the TASKSTATE_* constants. TaskAcceptFindListener fills all four fields, setting the
 * state to TASKSTATE_JIESHOU, before saving the row.
 */
package com.ixleren.zan.bmob;

import cn.bmob.v3.BmobObject;

public class DoingTask extends BmobObject {
	public final static int TASKSTATE_JIESHOU=2;							//接受任务
	public final static int TASKSTATE_FIRSTWANCHENING=3;					//初次完成(正在审核)
	public final static int TASKSTATE_FIRSTWANCHEN=4;						//初次完成(审核通过)
	public final static int TASKSTATE_TOUSHU=5;								//投诉
	public final static int TASKSTATE_QUERENWEIWANCHENG=6;					//确认未完成
	public final static int TASKSTATE_WANCHEN=7;							//完成
	public final static int TASKSTATE_FANGQI=8;								//放弃任务
	
	private User author=null;
	private User tasker=null;
	private Task task=null;
	private Integer taskState=null;
	public User getAuthor() {
		return author;
	}
	public Task getTask() {
		return task;
	}
	public Integer getTaskState() {
		return taskState;
	}
	public User getTasker() {
		return tasker;
	}
	public void setAuthor(User author) {
		this.author = author;
	}
	public void setTask(Task task) {
		this.task = task;
	}
	public void setTaskState(Integer taskState) {
		this.taskState = taskState;
	}
	public void setTasker(User tasker) {
		this.tasker = tasker;
	}
	@Override
	public String toString() {
		// Reads author, tasker and task without null checks, so all three must be set or this
		// throws NullPointerException.
		return "DoingTask{author=" + author.getUsername() + ", tasker=" + tasker.getUsername() + ", task=" + task.getTitle()
				+ ", taskState=" + taskState + "}";
	}
	
}
