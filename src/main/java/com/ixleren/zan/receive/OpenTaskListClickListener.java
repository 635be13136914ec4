/*
 * Opens DoingTaskListActivity from the detail screen. refreshShowState attaches it only when the
 * task's show state is 1, and that method runs only for the task's author.
 */
package com.ixleren.zan.receive;

import android.content.Intent;
import android.view.View;

import com.ixleren.zan.my.DoingTaskListActivity;

class OpenTaskListClickListener implements View.OnClickListener
{
    final ReceiveItmeActivity activity;

    OpenTaskListClickListener(ReceiveItmeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, DoingTaskListActivity.class);
        activity.startActivity(intent);
    }
}
