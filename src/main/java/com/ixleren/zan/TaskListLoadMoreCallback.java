/*
 * Appends a fetched page to MainActivity's tasks and to the adapter, then stops the load-more
 * indicator; an error just stops the indicator and keeps the current rows.
 */
package com.ixleren.zan;

import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.query.ListCallback;

import java.util.List;

class TaskListLoadMoreCallback extends ListCallback<Task> {

    final MainActivity activity;

    TaskListLoadMoreCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.listView.stopLoadMore();
    }

    @Override
    public void onSuccess(List<Task> tasks) {
        activity.tasks.addAll(tasks);
        activity.adapter.addTasks(tasks);
        activity.listView.stopLoadMore();
    }
}
