/*
 * Stores fetched tasks in MyReceiveActivity and passes the same list to its adapter. On error the
 * previous tasks stay shown.
 */
package com.ixleren.zan.my;

import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.query.ListCallback;

import java.util.List;

class MyReceiveListCallback extends ListCallback<Task> {
    MyReceiveListCallback(MyReceiveActivity activity) {
        this.activity = activity;
    }

    final MyReceiveActivity activity;

    @Override
    public void onSuccess(List<Task> tasks) {
        activity.tasks = tasks;
        activity.adapter.setTasks(tasks);
    }

    @Override
    public void onError(int code, String msg) {

    }
}
