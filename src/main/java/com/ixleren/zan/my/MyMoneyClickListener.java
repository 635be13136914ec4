package com.ixleren.zan.my;

import android.content.Intent;
import android.view.View;

class MyMoneyClickListener implements View.OnClickListener {
    MyMoneyClickListener(MyActivity myAct) {
        activity = myAct;
    }
    final MyActivity activity;

    @Override
    public void onClick(View v) {
        if (activity.headSelection >= 0) {
            Intent intent = new Intent(activity,
                    MyMoneyActivity.class);
            intent.putExtra("money", activity.headSelection);
            activity.startActivity(intent);
        }
    }
}
