/*
 * Ends the load-more state of MyMsgActivity's list when run; nothing else changes.
 */
package com.ixleren.zan.my;

class MyMsgStopLoadMoreRunnable implements Runnable {
    MyMsgStopLoadMoreRunnable(MyMsgActivity activity) {
        this.activity = activity;
    }

    final MyMsgActivity activity;

    @Override
    public void run() {
        activity.msgListView.stopLoadMore();
    }
}
