package com.ixleren.zan.my;

import android.view.View;

class MyMoneyCoins500ClickListener implements View.OnClickListener {
    MyMoneyCoins500ClickListener(MyMoneyActivity myMoneyAct) {
        activity = myMoneyAct;
    }
    final MyMoneyActivity activity;

    @Override
    public void onClick(View v) {
        activity.startWithdraw(500, 1);
    }
}
