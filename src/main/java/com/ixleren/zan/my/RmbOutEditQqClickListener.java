/*
 * Calls RmbOutActivity.openEditActivity, the same target as the other RmbOutEdit listeners.
 */
package com.ixleren.zan.my;

import android.view.View;

class RmbOutEditQqClickListener implements View.OnClickListener {
    RmbOutEditQqClickListener(RmbOutActivity activity) {
        this.activity = activity;
    }
    final RmbOutActivity activity;

    @Override
    public void onClick(View v) {
        activity.openEditActivity();
    }
}
