package com.ixleren.zan.my;

import android.view.View;

class RmbOutRefreshClickListener implements View.OnClickListener {
    RmbOutRefreshClickListener(RmbOutActivity rmbOutAct) {
        activity = rmbOutAct;
    }
    final RmbOutActivity activity;

    @Override
    public void onClick(View v) {
        activity.openEditActivity();
    }
}
