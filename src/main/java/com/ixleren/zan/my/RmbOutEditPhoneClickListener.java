/*
 * Calls RmbOutActivity.openEditActivity, as the other RmbOutEdit listeners and the missing-number
 * path of the submit listener do.
 */
package com.ixleren.zan.my;

import android.view.View;

class RmbOutEditPhoneClickListener implements View.OnClickListener {
    RmbOutEditPhoneClickListener(RmbOutActivity activity) {
        this.activity = activity;
    }
    final RmbOutActivity activity;

    @Override
    public void onClick(View v) {
        activity.openEditActivity();
    }
}
