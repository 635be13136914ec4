/*
 * Opens MyEditActivity from MyActivity without finishing it. MyEditEntryClickListener and
 * SetClickListener perform the same action.
 */
package com.ixleren.zan.my;

import android.content.Intent;
import android.view.View;

import com.ixleren.zan.set.MyEditActivity;

class MyEditClickListener implements View.OnClickListener {
    MyEditClickListener(MyActivity activity) {
        this.activity = activity;
    }
    final MyActivity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyEditActivity.class);
        activity.startActivity(intent);
    }
}
