/*
 * Receives category picks from the release screen's filter view; it holds the activity, but a
 * category click changes nothing there.
 */
package com.ixleren.zan.my;

import com.ixleren.out.model.FilterTwoEntity;
import com.ixleren.out.view.FilterView.OnItemCategoryClickListener;

class MyReleaseCategoryListener implements OnItemCategoryClickListener {

	final MyReleaseActivity activity;

	MyReleaseCategoryListener(MyReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemCategoryClick(FilterTwoEntity entity) {
	}
}
