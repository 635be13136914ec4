/*
 * Attached to the complaint link in state 6, this listener only sets the button to progress 0 with
 * the state-5 text and saves nothing to the server.
 */
package com.ixleren.zan.receive;

import android.view.View;

class ServiceClickListener implements View.OnClickListener
{
    final ReceiveItmeActivity activity;

    ServiceClickListener(ReceiveItmeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.actionButton.setProgress(0);
        activity.actionButton.setText("等待客服处理");
    }
}
