/*
 * Applies a category pick on the release screen: it stores the pick and queries the user's tasks
 * again with the current category and sort values.
 */
package com.ixleren.zan.my;

import com.ixleren.out.model.FilterEntity;
import com.ixleren.out.view.FilterView.OnItemFilterClickListener;
import com.ixleren.zan.bmob.query.BmobActions;

class MyReleaseItemFilterListener implements OnItemFilterClickListener {

	final MyReleaseActivity activity;

	MyReleaseItemFilterListener(MyReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemFilterClick(FilterEntity entity) {
		// A pick with value "2" is ignored, so the category and the list stay as they were;
		// activity.sortFilter must already be set.
		if (!entity.getValue().equals("2")) {
			activity.categoryFilter = entity;
			BmobActions.queryMyTasks(activity, activity.categoryFilter.getValue(), activity.sortFilter.getValue(), new MyReleaseFilterQueryListener(this));
		}
	}
}
