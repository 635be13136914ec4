/*
 * Handles taps on the filter header inside the list: records the tapped position, then scrolls the
 * header row to the top.
 */
package com.ixleren.zan;

import com.ixleren.out.view.HeaderFilterViewView;

class HeaderFilterClickListener implements HeaderFilterViewView.OnFilterClickListener {

    final MainActivity activity;

    HeaderFilterClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onFilterClick(int position) {
        activity.selectedPos = position;
        // Position 0 sets no loading flag, so ListScrollListener opens no panel for it.
        if (position != 0) {
            activity.loading = true;
        }
        activity.listView.smoothScrollToPositionFromTop(activity.headerPosition, 0);
    }
}
