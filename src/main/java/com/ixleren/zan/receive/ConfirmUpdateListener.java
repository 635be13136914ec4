/*
 * Handles the save started by ConfirmClickListener. On success the button shows the waiting text
 * at progress 200, matching what refreshDoingTaskState draws for state 4. On failure only the
 * server message is shown.
 */
package com.ixleren.zan.receive;

import cn.bmob.v3.listener.UpdateListener;

import com.ixleren.zan.bmob.query.BmobActions;

class ConfirmUpdateListener extends UpdateListener
{
    final ConfirmClickListener parent;

    ConfirmUpdateListener(ConfirmClickListener parent)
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
