package com.ixleren.zan.my;

import com.ixleren.zan.bmob.query.ResultCallback;

class MyFrozenCallback extends ResultCallback<Integer> {
    MyFrozenCallback(MyActivity myAct) {
        activity = myAct;
    }
    final MyActivity activity;

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onSuccess(Integer frozen) {
        activity.todayText.setText((((double) frozen) / 100) + "元");
    }
}
