/*
 * Sets the current DoingTask to state 4 and saves it to the server, and ConfirmUpdateListener
 * updates the button once the save returns; it is attached in state 6.
 */
package com.ixleren.zan.receive;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
    final ReceiveItmeActivity activity;

    ConfirmClickListener(ReceiveItmeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.doingTask.setTaskState(4);
        activity.doingTask.update(activity, new ConfirmUpdateListener(this));
    }
}
