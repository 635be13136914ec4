/*
 * Calls MyMoneyActivity.startWithdraw with 500 and code 2. Only the two arguments differ from the
 * sibling withdraw listeners.
 */
package com.ixleren.zan.my;

import android.view.View;

class MyMoneyQq500ClickListener implements View.OnClickListener {
    MyMoneyQq500ClickListener(MyMoneyActivity activity) {
        this.activity = activity;
    }

    final MyMoneyActivity activity;

    @Override
    public void onClick(View v) {
        activity.startWithdraw(500, 2);
    }
}
