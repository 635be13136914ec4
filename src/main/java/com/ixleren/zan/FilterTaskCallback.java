/*
 * Receives the public-task query started by FilterItemClickListener and reaches MainActivity
 * through that listener; errors are ignored, leaving the list as it was.
 */
package com.ixleren.zan;

import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.query.ListCallback;

import java.util.List;

class FilterTaskCallback extends ListCallback<Task> {

    final FilterItemClickListener filterListener;

    FilterTaskCallback(FilterItemClickListener filterItemClickListener) {
        filterListener = filterItemClickListener;
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onSuccess(List<Task> tasks) {
        filterListener.activity.tasks = tasks;
        // Category "1" passes true as setTasks' second argument, every other category passes
        // false.
        if (filterListener.activity.categoryEntity.getValue().equals("1")) {
            filterListener.activity.adapter.setTasks(filterListener.activity.tasks, true);
        } else {
            filterListener.activity.adapter.setTasks(filterListener.activity.tasks, false);
        }
    }
}
