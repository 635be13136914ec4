/*
 * Opens MyMoneyActivity with balance passed as the "money" extra, but only when balance is 0 or
 * more, so a negative value blocks the tap. MyRmbCallback sets balance from a fetched cents value.
 */
package com.ixleren.zan.my;

import android.content.Intent;
import android.view.View;

class MyMoneyClickListener implements View.OnClickListener {
    MyMoneyClickListener(MyActivity activity) {
        this.activity = activity;
    }
    final MyActivity activity;

    @Override
    public void onClick(View v) {
        if (activity.balance >= 0) {
            Intent intent = new Intent(activity,
                    MyMoneyActivity.class);
            intent.putExtra("money", activity.balance);
            activity.startActivity(intent);
        }
    }
}
