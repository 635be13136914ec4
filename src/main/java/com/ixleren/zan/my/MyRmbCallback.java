/*
 * Stores the fetched cents value in balance, which MyMoneyClickListener checks, and shows it in
 * moneyText as yuan, so 250 becomes 2.5元. An error changes nothing.
 */
package com.ixleren.zan.my;

import com.ixleren.zan.bmob.query.ResultCallback;

class MyRmbCallback extends ResultCallback<Integer> {
    MyRmbCallback(MyActivity activity) {
        this.activity = activity;
    }
    final MyActivity activity;

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onSuccess(Integer rmb) {
        activity.balance = rmb;
        activity.moneyText.setText((((double) rmb) / 100) + "元");
    }
}
