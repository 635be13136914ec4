/*
 * Handles taps on the filter bar: position 0 scrolls the task list back to its first row, and any
 * other position opens that position's filter panel.
 */
package com.ixleren.zan;

import com.ixleren.out.view.FilterView;

class FilterClickListener implements FilterView.OnFilterClickListener {

    final MainActivity activity;

    FilterClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onFilterClick(int position) {
        if (position == 0) {
            activity.listView.smoothScrollToPositionFromTop(0, 0);
        } else {
            activity.filterView.showFilterLayout(position);
        }
    }
}
