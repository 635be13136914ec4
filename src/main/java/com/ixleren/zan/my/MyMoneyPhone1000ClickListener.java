/*
 * Calls MyMoneyActivity.startWithdraw with 1000 and code 4. Only the two arguments differ from the
 * 500-amount listeners.
 */
package com.ixleren.zan.my;

import android.view.View;

class MyMoneyPhone1000ClickListener implements View.OnClickListener {
    MyMoneyPhone1000ClickListener(MyMoneyActivity activity) {
        this.activity = activity;
    }

    final MyMoneyActivity activity;

    @Override
    public void onClick(View v) {
        activity.startWithdraw(1000, 4);
    }
}
