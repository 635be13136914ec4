/*
 * Loads messages into MyMsgActivity by keeping the list in msgs and handing it to the adapter; an
 * error leaves the current list as it is. MyMsgRefreshCallback does the same and also ends the
 * refresh state.
 */
package com.ixleren.zan.my;

import com.ixleren.zan.bmob.Msgs;
import com.ixleren.zan.bmob.query.ListCallback;

import java.util.List;

class MyMsgListCallback extends ListCallback<Msgs> {
    MyMsgListCallback(MyMsgActivity activity) {
        this.activity = activity;
    }
    final MyMsgActivity activity;


    @Override
    public void onSuccess(List<Msgs> msgs) {
        activity.msgs = msgs;
        activity.msgAdapter.replaceData(msgs);
    }

    @Override
    public void onError(int code, String msg) {

    }
}
