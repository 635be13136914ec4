/*
 * Receives item-filter picks from the receive screen's filter view; it holds the activity, but a
 * pick changes nothing there.
 */
package com.ixleren.zan.my;

import com.ixleren.out.model.FilterEntity;
import com.ixleren.out.view.FilterView.OnItemFilterClickListener;

class MyReceiveItemFilterListener implements OnItemFilterClickListener {

	final MyReceiveActivity activity;

	MyReceiveItemFilterListener(MyReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemFilterClick(FilterEntity entity) {
	}
}
