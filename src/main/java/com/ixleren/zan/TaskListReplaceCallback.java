/*
 * Replaces MainActivity's tasks with the fetched list and hands it to the adapter with true
 * regardless of category; errors leave the current list unchanged.
 */
package com.ixleren.zan;

import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.query.ListCallback;

import java.util.List;

class TaskListReplaceCallback extends ListCallback<Task> {

    final MainActivity activity;

    TaskListReplaceCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onSuccess(List<Task> tasks) {
        activity.tasks = tasks;
        activity.adapter.setTasks(activity.tasks, true);
    }
}
