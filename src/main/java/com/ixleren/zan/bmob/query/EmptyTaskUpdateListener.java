package com.ixleren.zan.bmob.query;

import cn.bmob.v3.listener.UpdateListener;

/**
 * Result of the rollback for a task that was not found or could not be read is ignored.
 */
class EmptyTaskUpdateListener extends UpdateListener{
	final TaskAcceptFindListener parent;
	
	EmptyTaskUpdateListener(TaskAcceptFindListener parent){
		this.parent = parent;
	}

	@Override
	public void onFailure(int code, String msg) {
		
	}

	@Override
	public void onSuccess() {
		
	}

	
}
