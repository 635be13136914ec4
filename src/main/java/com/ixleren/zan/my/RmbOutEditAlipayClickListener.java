/*
 * Calls RmbOutActivity.openEditActivity, the same call the submit listener makes when an account
 * number is missing.
 */
package com.ixleren.zan.my;

import android.view.View;

class RmbOutEditAlipayClickListener implements View.OnClickListener {
    RmbOutEditAlipayClickListener(RmbOutActivity activity) {
        this.activity = activity;
    }
    final RmbOutActivity activity;

    @Override
    public void onClick(View v) {
        activity.openEditActivity();
    }
}
