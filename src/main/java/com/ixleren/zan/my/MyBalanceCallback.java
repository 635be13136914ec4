/*
 * Shows a cents value in totalText as yuan, so 1234 becomes 12.34元. Unlike MyRmbCallback it does
 * not store the value, and an error leaves the text unchanged.
 */
package com.ixleren.zan.my;

import com.ixleren.zan.bmob.query.ResultCallback;

class MyBalanceCallback extends ResultCallback<Integer> {
    MyBalanceCallback(MyActivity activity) {
        this.activity = activity;
    }

    final MyActivity activity;

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onSuccess(Integer balance) {
        activity.totalText.setText((((double) balance) / 100) + "元");
    }
}
