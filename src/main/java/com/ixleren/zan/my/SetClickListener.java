package com.ixleren.zan.my;

import android.content.Intent;
import android.view.View;

import com.ixleren.zan.SetActivity;

class SetClickListener implements View.OnClickListener {
    SetClickListener(MyActivity myAct) {
        activity = myAct;
    }

    final MyActivity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SetActivity.class);
        activity.startActivity(intent);
    }
}
