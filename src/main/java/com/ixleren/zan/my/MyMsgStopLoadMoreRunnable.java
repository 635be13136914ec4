package com.ixleren.zan.my;

class MyMsgStopLoadMoreRunnable implements Runnable {
    MyMsgStopLoadMoreRunnable(MyMsgActivity myMsgAct) {
        activity = myMsgAct;
    }

    final MyMsgActivity activity;

    @Override
    public void run() {
        activity.msgListView.stopLoadMore();
    }
}
