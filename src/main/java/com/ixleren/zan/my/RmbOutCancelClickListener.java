package com.ixleren.zan.my;

import android.view.View;

class RmbOutCancelClickListener implements View.OnClickListener {
    RmbOutCancelClickListener(RmbOutActivity rmbOutAct) {
        activity = rmbOutAct;
    }
    final RmbOutActivity activity;

    @Override
    public void onClick(View v) {
        activity.openEditActivity();
    }
}
