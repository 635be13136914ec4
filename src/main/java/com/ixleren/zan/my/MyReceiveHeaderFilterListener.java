/*
 * Handles taps on the filter header inside the list: it records the tab, then scrolls that header
 * to the top.
 */
package com.ixleren.zan.my;

import com.ixleren.out.view.HeaderFilterViewView.OnFilterClickListener;

class MyReceiveHeaderFilterListener implements OnFilterClickListener {

	final MyReceiveActivity activity;

	MyReceiveHeaderFilterListener(MyReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFilterClick(int position) {
		activity.pageIndex = position;
		// Tab 0 only scrolls; for other tabs the scroll listener opens the panel once the bar
		// becomes pinned.
		if (position != 0) {
			activity.pendingFilterOpen = true;
		}
		activity.listView.smoothScrollToPositionFromTop(activity.headerCount, 0);
	}
}
