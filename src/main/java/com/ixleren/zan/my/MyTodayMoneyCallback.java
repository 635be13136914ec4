/*
 * Shows today's earnings in MyActivity's todayText, converting cents to yuan, e.g. 1234 shows
 * 12.34元; errors are ignored and leave the text as it was.
 */
package com.ixleren.zan.my;

import com.ixleren.zan.bmob.query.ResultCallback;

class MyTodayMoneyCallback extends ResultCallback<Integer> {
    MyTodayMoneyCallback(MyActivity activity) {
        this.activity = activity;
    }
    final MyActivity activity;

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onSuccess(Integer todayMoney) {
        activity.todayText.setText((((double) todayMoney) / 100) + "元");
    }
}
