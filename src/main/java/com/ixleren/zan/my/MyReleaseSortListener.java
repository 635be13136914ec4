/*
 * Applies a sort pick on the release screen: it stores the pick and queries the user's tasks again
 * with the current category and the new sort. activity.categoryFilter must already be set, because
 * its value goes into the query.
 */
package com.ixleren.zan.my;

import com.ixleren.out.model.FilterEntity;
import com.ixleren.out.view.FilterView.OnItemSortClickListener;
import com.ixleren.zan.bmob.query.BmobActions;

class MyReleaseSortListener implements OnItemSortClickListener {

	final MyReleaseActivity activity;

	MyReleaseSortListener(MyReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSortClick(FilterEntity entity) {
		activity.sortFilter = entity;
		BmobActions.queryMyTasks(activity, activity.categoryFilter.getValue(), activity.sortFilter.getValue(), new MyReleaseSortQueryListener(this));
	}
}
