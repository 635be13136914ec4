/*
 * Tracks scrolling of the release list to decide when the floating filter bar is pinned and
 * visible. It measures the top of the in-list filter header in dp and pins the bar once that gap
 * is 2 dp or less, or once the header has scrolled past. Only a pinned bar is shown. It then opens
 * any panel that a header tap left pending, working through state shared on the activity:
 * scrollIdle, filterHeaderView, filterTopSpace, stickyTop and pendingFilterOpen.
 */
package com.ixleren.zan.my;

import android.view.View;
import android.widget.AbsListView;

import com.ixleren.out.util.DensityUtil;
import com.ixleren.out.view.SmoothListView.SmoothListView.OnSmoothScrollListener;

class MyReleaseScrollListener implements OnSmoothScrollListener {

	final MyReleaseActivity activity;

	MyReleaseScrollListener(MyReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (activity.scrollIdle)// 仅在滚动中处理
			return;
		if (activity.filterHeaderView == null) {
			// The header is child headerCount - firstVisibleItem among the visible children. It is
			// cached once found; while it is off screen, getChildAt returns null and the lookup is
			// tried again on the next scroll.
			activity.filterHeaderView = activity.listView.getChildAt(activity.headerCount - firstVisibleItem);
		}
		if (activity.filterHeaderView != null) {
			// 将控件距离顶部的像素值换算为dp值
			activity.filterTopSpace = DensityUtil.px2dip(activity.getBaseContext(), activity.filterHeaderView.getTop());
		}
		// Visibility follows stickyTop: a header top at 10 dp hides the floating bar, and a top of
		// 2 dp or less shows it.
		if (activity.filterTopSpace > 2) {// 说明有空白
			activity.stickyTop = false;
			activity.filterView.setVisibility(View.INVISIBLE);
		} else {
			activity.stickyTop = true;
			activity.filterView.setVisibility(View.VISIBLE);
		}
		// Once the list is past the header, the bar pins and shows regardless of filterTopSpace.
		if (firstVisibleItem > activity.headerCount) {
			activity.stickyTop = true;
			activity.filterView.setVisibility(View.VISIBLE);
		}
		if (activity.pendingFilterOpen && activity.stickyTop) {
			activity.pendingFilterOpen = false;
			activity.filterView.showFilterLayout(activity.selectedPosition);
		}
		activity.filterView.setStickyTop(activity.stickyTop);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only non-idle states let onScroll do its work.
		activity.scrollIdle = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
	}

	@Override
	public void onSmoothScrolling(View view) {
		// 这里可以设置渐变值
	}
}
