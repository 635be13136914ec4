/*
 * Handler bound to a BaseActivity; handleMessage only defers to the base Handler, so messages get
 * no app-specific handling.
 */
package com.ixleren.zan;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler {

    final BaseActivity activity;

    ActivityHandler(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
