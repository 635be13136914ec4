/*
 * Attached in state 3, this listener moves the DoingTask to state 4 and saves it;
 * FinishUpdateListener switches the button to the waiting text when the save succeeds.
 */
package com.ixleren.zan.receive;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
    final ReceiveItmeActivity activity;

    FinishClickListener(ReceiveItmeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.doingTask.setTaskState(4);
        activity.doingTask.update(activity, new FinishUpdateListener(this));
    }
}
