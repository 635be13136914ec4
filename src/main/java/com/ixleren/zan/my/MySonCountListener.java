/*
 * Shows a count query's result on the son screen as the number followed by 人; a failed count
 * leaves the view as it was.
 */
package com.ixleren.zan.my;

import cn.bmob.v3.listener.CountListener;

class MySonCountListener extends CountListener {
	final MySonMainActivity activity;

	MySonCountListener(MySonMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int count) {
		activity.sonCountView.setText(count + "人");
	}

	@Override
	public void onFailure(int code, String msg) {

	}

}
