/*
 * Calls RmbOutActivity.openEditActivity, the same target as the other RmbOutEdit listeners.
 */
package com.ixleren.zan.my;

import android.view.View;

class RmbOutEditWeChatClickListener implements View.OnClickListener {
    RmbOutEditWeChatClickListener(RmbOutActivity activity) {
        this.activity = activity;
    }
    final RmbOutActivity activity;

    @Override
    public void onClick(View v) {
        activity.openEditActivity();
    }
}
