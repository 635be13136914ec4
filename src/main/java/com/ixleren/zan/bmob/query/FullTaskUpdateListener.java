package com.ixleren.zan.bmob.query;

import cn.bmob.v3.listener.UpdateListener;

/**
 * Result of the rollback after an overfull task or a failed save is ignored; the caller has already been told.
 */
class FullTaskUpdateListener extends UpdateListener{

	final TaskAcceptFindListener parent;
	
	FullTaskUpdateListener(TaskAcceptFindListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onFailure(int code, String msg) {
		
	}

	@Override
	public void onSuccess() {
		
	}

	
}
