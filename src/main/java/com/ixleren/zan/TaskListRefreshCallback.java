/*
 * Handles a pull-to-refresh result: the fetched tasks replace MainActivity's list, and success or
 * failure both end the refresh and set the refresh-time label.
 */
package com.ixleren.zan;

import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.query.ListCallback;

import java.util.List;

class TaskListRefreshCallback extends ListCallback<Task> {

    final MainActivity activity;

    TaskListRefreshCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.listView.stopRefresh();
        activity.listView.setRefreshTime("刚刚");
    }

    @Override
    public void onSuccess(List<Task> tasks) {
        activity.tasks = tasks;
        // Category "1" or "rain" passes true to setTasks and any other category false, unlike the
        // filter callbacks, which pass true only for "1".
        if (activity.categoryEntity.getValue().equals("1") || activity.categoryEntity.getValue().equals("rain")) {
            activity.adapter.setTasks(activity.tasks, true);
        } else {
            activity.adapter.setTasks(activity.tasks, false);
        }
        activity.listView.stopRefresh();
        activity.listView.setRefreshTime("刚刚");
    }
}
