/*
 * Ends the load-more state of MyReceiveActivity's list view when run, and changes nothing else.
 */
package com.ixleren.zan.my;

class MyReceiveStopLoadMoreRunnable implements Runnable {
    MyReceiveStopLoadMoreRunnable(MyReceiveActivity activity) {
        this.activity = activity;
    }

    final MyReceiveActivity activity;

    @Override
    public void run() {
        activity.listView.stopLoadMore();
    }
}
