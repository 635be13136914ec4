/*
 * Drives the sticky filter bar from list scrolling: onScroll caches the ad and filter header rows,
 * converts their tops with DensityUtil.px2dip, and shows the floating filterView once the filter
 * header reaches or passes the top. When HeaderFilterClickListener has set loading, the panel for
 * selectedPos opens as soon as the bar is at the top. All this state lives in MainActivity fields
 * shared with the click listeners.
 */
package com.ixleren.zan;

import android.view.View;
import android.widget.AbsListView;

import com.ixleren.out.util.DensityUtil;
import com.ixleren.out.view.SmoothListView.SmoothListView;

class ListScrollListener implements SmoothListView.OnSmoothScrollListener {

    final MainActivity activity;


    ListScrollListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onSmoothScrolling(View v) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Skips the update while scrollIdle is set and lastScrollY is already negative.
        if (activity.scrollIdle && activity.lastScrollY < 0) return;
        // getChildAt takes an on-screen index, so 1 - firstVisibleItem is list row 1; with
        // firstVisibleItem 0 that is child 1, and once row 1 is off screen the index goes negative
        // and getChildAt returns null.
        if (activity.adHeaderView == null) {
            activity.adHeaderView = activity.listView
                    .getChildAt(1 - firstVisibleItem);
        }
        if (activity.adHeaderView != null) {
            activity.lastScrollY = DensityUtil.px2dip(activity.getBaseContext(),
                    activity.adHeaderView.getTop());
            activity.threshold = DensityUtil.px2dip(activity.getBaseContext(),
                    activity.adHeaderView.getHeight());
        }
        if (activity.filterHeaderView == null) {
            activity.filterHeaderView = activity.listView
                    .getChildAt((activity.headerPosition) - firstVisibleItem);
        }
        if (activity.filterHeaderView != null) {
            activity.lastHeaderPos = DensityUtil.px2dip(
                    activity.getBaseContext(), activity.filterHeaderView.getTop());
        }
        // A header top above 0 means the header row is still below the top, so the floating bar
        // stays hidden.
        if (activity.lastHeaderPos > 0) {
            activity.atTop = false;
            activity.filterView.setVisibility(View.INVISIBLE);
        } else {
            activity.atTop = true;
            activity.filterView.setVisibility(View.VISIBLE);
        }
        // Once the header row has scrolled past, filterHeaderView may be stale, so atTop is forced true.
        if ((firstVisibleItem) > activity.headerPosition) {
            activity.atTop = true;
            activity.filterView.setVisibility(View.VISIBLE);
        }
        if (activity.loading && activity.atTop) {
            activity.loading = false;
            activity.filterView.showFilterLayout(activity.selectedPos);
        }
        activity.filterView.setStickyTop(activity.atTop);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // scrollIdle is true only while the list is idle.
        activity.scrollIdle = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    }
}
