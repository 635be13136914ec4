/*
 * Reports the outcome of BmobActions.acceptTask and reaches the activity through
 * AcceptCheckListener's parent field. On success it marks the button done and redraws it from the
 * new DoingTask's state. On failure it resets the button to 0 and shows the server message.
 */
package com.ixleren.zan.receive;

import android.widget.Toast;

import com.ixleren.zan.bmob.query.ActionCallback;

class AcceptResultListener extends ActionCallback
{
    final AcceptCheckListener parent;

    AcceptResultListener(AcceptCheckListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onSuccess()
    {
        //接受任务成功
        parent.parent.activity.actionButton.setProgress(100);
        Toast.makeText(parent.parent.activity, "接受任务成功." + parent.parent.activity.doingTask.getTask().getTitle(), Toast.LENGTH_SHORT).show();
        // Replaces the button text and, for some states, its click listener to match the accepted
        // record's state.
        parent.parent.activity.refreshDoingTaskState();
    }

    @Override
    public void onError(int code, String msg)
    {
        //接受任务失败
        parent.parent.activity.actionButton.setProgress(0);
        Toast.makeText(parent.parent.activity, msg, Toast.LENGTH_SHORT).show();
    }
}
