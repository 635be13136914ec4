/*
 * Receives sort picks from the receive screen's filter view; it holds the activity, but a pick
 * changes nothing there.
 */
package com.ixleren.zan.my;

import com.ixleren.out.model.FilterEntity;
import com.ixleren.out.view.FilterView.OnItemSortClickListener;

class MyReceiveSortListener implements OnItemSortClickListener {

	final MyReceiveActivity activity;

	MyReceiveSortListener(MyReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSortClick(FilterEntity entity) {
	}
}
