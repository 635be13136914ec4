package com.ixleren.zan.my;

import android.view.View;

class RmbOutConfirmClickListener implements View.OnClickListener {
    RmbOutConfirmClickListener(RmbOutActivity rmbOutAct) {
        activity = rmbOutAct;
    }
    final RmbOutActivity activity;

    @Override
    public void onClick(View v) {
        activity.openEditActivity();
    }
}
