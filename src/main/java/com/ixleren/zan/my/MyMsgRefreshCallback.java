package com.ixleren.zan.my;

import com.ixleren.zan.bmob.Msgs;
import com.ixleren.zan.bmob.query.ListCallback;

import java.util.List;

class MyMsgRefreshCallback extends ListCallback<Msgs> {
    MyMsgRefreshCallback(MyMsgActivity myMsgAct) {
        activity = myMsgAct;
    }

    final MyMsgActivity activity;

    @Override
    public void onSuccess(List<Msgs> t) {
        activity.msgs = t;
        activity.msgAdapter.replaceData(t);
        activity.msgListView.stopRefresh();
        activity.msgListView.setRefreshTime("刚刚");
    }

    @Override
    public void onError(int code, String msg) {
        activity.msgListView.stopRefresh();
    }
}
