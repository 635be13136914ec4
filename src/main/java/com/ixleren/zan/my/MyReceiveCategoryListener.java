/*
 * Receives category picks from the receive screen's filter view; it holds the activity, but a
 * category click changes nothing there.
 */
package com.ixleren.zan.my;

import com.ixleren.out.model.FilterTwoEntity;
import com.ixleren.out.view.FilterView.OnItemCategoryClickListener;

class MyReceiveCategoryListener implements OnItemCategoryClickListener {

	final MyReceiveActivity activity;

	MyReceiveCategoryListener(MyReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemCategoryClick(FilterTwoEntity entity) {
	}
}
