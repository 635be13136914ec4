package com.ixleren.zan.my;

import android.view.View;
import android.widget.AbsListView;

import com.ixleren.out.util.DensityUtil;
import com.ixleren.out.view.SmoothListView.SmoothListView.OnSmoothScrollListener;

class MyReceiveScrollListener implements OnSmoothScrollListener {

	final MyReceiveActivity activity;

	MyReceiveScrollListener(MyReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (activity.hasMore)// 仅在滚动中处理
			return;
		if (activity.emptyView == null) {
			activity.emptyView = activity.listView.getChildAt(activity.headerCount - firstVisibleItem);
		}
		if (activity.emptyView != null) {
			// 将控件距离顶部的像素值换算为dp值
			activity.extraCount = DensityUtil.px2dip(activity.getBaseContext(), activity.emptyView.getTop());
		}
		if (activity.extraCount > 2) {// 说明有空白
			activity.refreshEnabled = false;
		} else {
			activity.refreshEnabled = true;
		}
		if (firstVisibleItem > activity.headerCount) {
			activity.refreshEnabled = true;
		}
		if (activity.loading && activity.refreshEnabled) {
			activity.loading = false;
			activity.filterView.showFilterLayout(activity.pageIndex);
		}
		activity.filterView.setStickyTop(activity.refreshEnabled);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.hasMore = (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) ? true : false;
	}

	@Override
	public void onSmoothScrolling(View view) {
		// 这里可以设置渐变值
	}
}
