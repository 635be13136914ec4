/*
 * Opens RmbInActivity above MyMoneyActivity. RmbInOpenClickListener later finishes RmbInActivity
 * after starting its view intent.
 */
package com.ixleren.zan.my;

import android.content.Intent;
import android.view.View;

class MyMoneyRmbInClickListener implements View.OnClickListener {
    MyMoneyRmbInClickListener(MyMoneyActivity activity) {
        this.activity = activity;
    }

    final MyMoneyActivity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RmbInActivity.class);
        activity.startActivity(intent);
    }
}
