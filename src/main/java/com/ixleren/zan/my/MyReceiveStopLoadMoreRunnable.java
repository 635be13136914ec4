package com.ixleren.zan.my;

class MyReceiveStopLoadMoreRunnable implements Runnable {
    MyReceiveStopLoadMoreRunnable(MyReceiveActivity myReceiveAct) {
        activity = myReceiveAct;
    }

    final MyReceiveActivity activity;

    @Override
    public void run() {
        activity.listView.stopLoadMore();
    }
}
