/*
 * Handles a category pick from the filter panel: it stores the entity on MainActivity, then either
 * empties the list or queries public tasks by that category and the current sort, with
 * FilterTaskCallback filling the adapter.
 */
package com.ixleren.zan;

import com.ixleren.out.model.FilterEntity;
import com.ixleren.out.view.FilterView;
import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.query.BmobActions;

import java.util.ArrayList;
import java.util.List;

class FilterItemClickListener implements FilterView.OnItemFilterClickListener {

    final MainActivity activity;

    FilterItemClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onItemFilterClick(FilterEntity entity) {
        // Category value "2" loads no tasks: the adapter gets an empty list and no query is sent.
        if (entity.getValue().equals("2")) {
            activity.categoryEntity = entity;
            List<Task> emptyTasks = new ArrayList<Task>();
            activity.adapter.setTasks(emptyTasks, true);
        } else {
            activity.categoryEntity = entity;
            BmobActions.queryPublicTasks(activity, activity.categoryEntity.getValue(), activity.sortEntity.getValue(),
                    new FilterTaskCallback(this));
        }
    }
}
