/*
 * Handles a tap on one avatar cell: it toasts the position, stores it as the activity's
 * selectedIndex, then loads that avatar as a circle into the activity's imageView.
 */
package com.ixleren.zan.set;

import android.view.View;

import com.ixleren.zan.bmob.query.BmobActions;

class HeadImageClickListener implements View.OnClickListener {
    final HeadImageAdapter adapter;
    final int position;

    HeadImageClickListener(HeadImageAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        BmobActions.showToast(
                position+"");
        // For example, tapping the third cell sets 2.
        adapter.activity.selectedIndex=position;
        adapter.activity.imageManager.loadCircleResImage(adapter.activity.avatars.get(adapter.activity.selectedIndex), adapter.activity.imageView);

    }
}
