package com.ixleren.zan.my;

import com.ixleren.zan.bmob.query.ResultCallback;

class MyRmbCallback extends ResultCallback<Integer> {
    MyRmbCallback(MyActivity myAct) {
        activity = myAct;
    }
    final MyActivity activity;

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onSuccess(Integer rmb) {
        activity.headSelection = rmb;
        activity.moneyText.setText((((double) rmb) / 100) + "元");
    }
}
