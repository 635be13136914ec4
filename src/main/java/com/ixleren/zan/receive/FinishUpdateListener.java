/*
 * Handles the save started by FinishClickListener in the same way as ConfirmUpdateListener.
 * Success sets progress 200 and the waiting text, as refreshDoingTaskState does for state 4.
 * Failure shows the server message and leaves the button unchanged.
 */
package com.ixleren.zan.receive;

import cn.bmob.v3.listener.UpdateListener;

import com.ixleren.zan.bmob.query.BmobActions;

class FinishUpdateListener extends UpdateListener
{
    final FinishClickListener parent;

    FinishUpdateListener(FinishClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onFailure(int code, String msg)
    {
        BmobActions.showToast(msg);
    }

    @Override
    public void onSuccess()
    {
        parent.activity.actionButton.setProgress(200);
        parent.activity.actionButton.setText("等待对方确认");
    }
}
