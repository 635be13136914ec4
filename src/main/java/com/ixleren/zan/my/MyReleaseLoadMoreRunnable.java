/*
 * Runnable that only ends the release list's load-more state when it runs.
 */
package com.ixleren.zan.my;

class MyReleaseLoadMoreRunnable implements Runnable {

	final MyReleaseActivity activity;

	MyReleaseLoadMoreRunnable(MyReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.stopLoadMore();
	}
}
