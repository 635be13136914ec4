/*
 * Handles taps on the release screen's floating filter bar: tab 0 scrolls the list back to its
 * very top, and other tabs open their panel only while the bar is pinned.
 */
package com.ixleren.zan.my;

import com.ixleren.out.view.FilterView.OnFilterClickListener;

class MyReleaseFilterListener implements OnFilterClickListener {

	final MyReleaseActivity activity;

	MyReleaseFilterListener(MyReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFilterClick(int position) {
		if (position == 0) {
			activity.listView.smoothScrollToPositionFromTop(0, 0);
		} else if (activity.stickyTop) {// 切换
			activity.selectedPosition = position;
			activity.filterView.showFilterLayout(position);
			// Scrolls to the header only when filterTopSpace is more than 3 from pageSize, e.g.
			// pageSize 50 with 46 scrolls, with 48 does not.
			if (activity.pageSize - 3 > activity.filterTopSpace || activity.filterTopSpace > activity.pageSize + 3) {
				// 滚到正常位置
				activity.listView.smoothScrollToPositionFromTop(activity.headerCount, 0);
			}
		}
	}
}
