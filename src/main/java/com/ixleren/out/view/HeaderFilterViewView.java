package com.ixleren.out.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The filter bar's tabs as a list header; taps go to its OnFilterClickListener
 */
public class HeaderFilterViewView extends LinearLayout implements View.OnClickListener {

	private OnFilterClickListener mOnFilterClickListener;

	public HeaderFilterViewView(Context context) {
		super(context);
		// Same tabs and Integer tags as FilterView. The array is filled but not kept.
		FilterView.addTabs(this, new TextView[FilterView.TABS.length], this);
	}

	/** Adds the bar to the list as a header */
	public void fillView(Object data, ListView listView) {
		// data is not used.
		listView.addHeaderView(this);
	}

	public void setOnFilterClickListener(OnFilterClickListener listener) {
		mOnFilterClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (mOnFilterClickListener != null) {
			// Tags are the tab indices 0 to 3 set by addTabs.
			mOnFilterClickListener.onFilterClick((Integer) v.getTag());
		}
	}

	public interface OnFilterClickListener {
		void onFilterClick(int position);
	}
}
