/*
 * Adds a fetched page of tasks to both MainActivity's tasks list and the adapter, then ends the
 * list's load-more state; on error only the load-more state is ended.
 */
package com.ixleren.zan;

import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.query.ListCallback;

import java.util.List;

class TaskListAppendCallback extends ListCallback<Task> {

    final MainActivity activity;

    TaskListAppendCallback(MainActivity mainActivity) {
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
