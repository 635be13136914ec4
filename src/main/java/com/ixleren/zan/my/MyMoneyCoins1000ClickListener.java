package com.ixleren.zan.my;

import android.view.View;

class MyMoneyCoins1000ClickListener implements View.OnClickListener {
    MyMoneyCoins1000ClickListener(MyMoneyActivity myMoneyAct) {
        activity = myMoneyAct;
    }

    final MyMoneyActivity activity;

    @Override
    public void onClick(View v) {
        activity.startWithdraw(1000, 4);
    }
}
