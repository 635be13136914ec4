/*
 * Handles a sort pick: the new sort entity is stored first, then the list is either cleared or
 * re-queried with the current category, and SortTaskCallback fills the adapter.
 */
package com.ixleren.zan;

import com.ixleren.out.model.FilterEntity;
import com.ixleren.out.view.FilterView;
import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.query.BmobActions;

import java.util.ArrayList;
import java.util.List;

class FilterSortClickListener implements FilterView.OnItemSortClickListener {

    final MainActivity activity;

    FilterSortClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onItemSortClick(FilterEntity entity) {
        activity.sortEntity = entity;
        // Category "2" gets an empty list, as with category picks; categoryEntity must already be
        // set before any sort pick.
        if (activity.categoryEntity.getValue().equals("2")) {
            List<Task> emptyTasks = new ArrayList<Task>();
            activity.adapter.setTasks(emptyTasks, true);
        } else {
            BmobActions.queryPublicTasks(activity, activity.categoryEntity.getValue(), activity.sortEntity.getValue(),
                    new SortTaskCallback(this));
        }
    }
}
