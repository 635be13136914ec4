package com.ixleren.zan.my;

import android.view.View;

class RmbOutResetClickListener implements View.OnClickListener {
    RmbOutResetClickListener(RmbOutActivity rmbOutAct) {
        activity = rmbOutAct;
    }
    final RmbOutActivity activity;

    @Override
    public void onClick(View v) {
        activity.openEditActivity();
    }
}
