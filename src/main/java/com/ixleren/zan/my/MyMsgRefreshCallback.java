/*
 * Handles a pull-to-refresh on MyMsgActivity. It stores and shows the new messages, then stops the
 * refresh indicator and sets its time label.
 */
package com.ixleren.zan.my;

import com.ixleren.zan.bmob.Msgs;
import com.ixleren.zan.bmob.query.ListCallback;

import java.util.List;

class MyMsgRefreshCallback extends ListCallback<Msgs> {
    MyMsgRefreshCallback(MyMsgActivity activity) {
        this.activity = activity;
    }

    final MyMsgActivity activity;

    @Override
    public void onSuccess(List<Msgs> msgs) {
        activity.msgs = msgs;
        activity.msgAdapter.replaceData(msgs);
        activity.msgListView.stopRefresh();
        activity.msgListView.setRefreshTime("刚刚");
    }

    @Override
    public void onError(int code, String msg) {
        // The refresh state also ends on failure, so it ends whether or not the load worked; the
        // old list is kept.
        activity.msgListView.stopRefresh();
    }
}
