/*
 * Opens MySonMainActivity from MyActivity, leaving MyActivity open underneath.
 */
package com.ixleren.zan.my;

import android.content.Intent;
import android.view.View;

class MySonClickListener implements View.OnClickListener {
    MySonClickListener(MyActivity activity) {
        this.activity = activity;
    }
    final MyActivity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MySonMainActivity.class);
        activity.startActivity(intent);
    }
}
