package com.ixleren.out.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleren.out.model.FilterData;
import com.ixleren.out.model.FilterEntity;
import com.ixleren.out.model.FilterTwoEntity;
import com.ixleren.out.util.DensityUtil;

import java.util.List;

/**
 * The sticky filter bar: tab 0 (back to top), then the category, sort and filter tabs, and under them a panel
 * with the list of the open tab. A tab tap goes to OnFilterClickListener; a pick closes the panel and goes to
 * the item listener of its list.
 */
public class FilterView extends LinearLayout implements View.OnClickListener {

	/**
	 * Index 0 is the back-to-top tab, and 1 to 3 have panels. HeaderFilterViewView builds its tabs
	 * from this same array.
	 */
	static final String[] TABS = { "全部", "分类", "排序", "筛选" };
	private static final int COLOR_TAB = 0xFF666666;
	private static final int COLOR_OPEN = 0xFF2196F3;

	private final TextView[] mTabs = new TextView[TABS.length];
	private final LinearLayout mPanel;
	private FilterData mFilterData;
	/**
	 * Holds -1 when no panel is open, otherwise the index of the open tab.
	 */
	private int mShowing = -1;
	private boolean mStickyTop;

	private OnFilterClickListener mOnFilterClickListener;
	private OnItemCategoryClickListener mOnItemCategoryClickListener;
	private OnItemSortClickListener mOnItemSortClickListener;
	private OnItemFilterClickListener mOnItemFilterClickListener;

	public FilterView(Context context) {
		this(context, null);
	}

	public FilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout bar = new LinearLayout(context);
		addTabs(bar, mTabs, this);
		addView(bar);
		mPanel = new LinearLayout(context);
		mPanel.setOrientation(VERTICAL);
		mPanel.setBackgroundColor(Color.WHITE);
		mPanel.setVisibility(GONE);
		addView(mPanel);
	}

	/** Fills bar with the tabs, each tagged with its index */
	static void addTabs(LinearLayout bar, TextView[] tabs, View.OnClickListener listener) {
		Context context = bar.getContext();
		bar.setBackgroundColor(Color.WHITE);
		for (int i = 0; i < TABS.length; i++) {
			TextView tab = new TextView(context);
			tab.setText(TABS[i]);
			tab.setTextSize(14);
			tab.setTextColor(COLOR_TAB);
			tab.setGravity(Gravity.CENTER);
			// The Integer tag tells a tab tap apart from a row tap in onClick, because rows are
			// tagged with their entity.
			tab.setTag(i);
			tab.setOnClickListener(listener);
			// Width 0 with weight 1 shares the bar equally among the four tabs.
			bar.addView(tab, new LinearLayout.LayoutParams(0, DensityUtil.dip2px(context, 44), 1));
			tabs[i] = tab;
		}
	}

	/**
	 * activity is not used. mFilterData must be set before a panel is opened.
	 */
	public void setFilterData(Activity activity, FilterData filterData) {
		mFilterData = filterData;
	}

	/** Opens the panel of tab 1 (category), 2 (sort) or 3 (filter); the open one closes */
	public void showFilterLayout(int position) {
		// Tapping the open tab again closes its panel.
		if (mShowing == position) {
			resetAllStatus();
			return;
		}
		// Any other open panel is closed and its rows removed before the new rows are built.
		resetAllStatus();
		// Position 0 and any unknown position give null, which leaves the panel closed.
		List<?> items = position == 1 ? mFilterData.getCategory() : position == 2 ? mFilterData.getSorts()
				: position == 3 ? mFilterData.getFilters() : null;
		if (items == null) {
			return;
		}
		int pad = DensityUtil.dip2px(getContext(), 16);
		for (Object item : items) {
			TextView row = new TextView(getContext());
			// Category rows show type; sort and filter rows show key.
			row.setText(item instanceof FilterTwoEntity ? ((FilterTwoEntity) item).getType() : ((FilterEntity) item).getKey());
			row.setTextSize(14);
			row.setTextColor(COLOR_TAB);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(pad, 0, pad, 0);
			row.setTag(item);
			row.setOnClickListener(this);
			mPanel.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 44)));
		}
		mTabs[position].setTextColor(COLOR_OPEN);
		mShowing = position;
		mPanel.setVisibility(VISIBLE);
	}

	public boolean isShowing() {
		return mShowing != -1;
	}

	/** Closes the panel */
	public void resetAllStatus() {
		mPanel.removeAllViews();
		mPanel.setVisibility(GONE);
		for (TextView tab : mTabs) {
			tab.setTextColor(COLOR_TAB);
		}
		mShowing = -1;
	}

	/** Whether the bar is pinned at the top of the list; a panel closes when the bar leaves the top */
	public void setStickyTop(boolean stickyTop) {
		// Only a change from pinned to unpinned closes the panel; repeated calls with the same
		// value do nothing.
		if (mStickyTop && !stickyTop && isShowing()) {
			resetAllStatus();
		}
		mStickyTop = stickyTop;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// Tab taps are only forwarded. Opening a panel is left to the listener, which calls
		// showFilterLayout.
		if (tag instanceof Integer) {
			if (mOnFilterClickListener != null) {
				mOnFilterClickListener.onFilterClick((Integer) tag);
			}
			return;
		}
		// a pick: the tab shows it, the panel closes, its listener is told
		int position = mShowing;
		// The picked label replaces the tab's title, so 排序 becomes 最新发布, for example.
		mTabs[position].setText(((TextView) v).getText());
		resetAllStatus();
		if (position == 1) {
			if (mOnItemCategoryClickListener != null) {
				mOnItemCategoryClickListener.onItemCategoryClick((FilterTwoEntity) tag);
			}
		} else if (position == 2) {
			if (mOnItemSortClickListener != null) {
				mOnItemSortClickListener.onItemSortClick((FilterEntity) tag);
			}
		} else if (mOnItemFilterClickListener != null) {
			mOnItemFilterClickListener.onItemFilterClick((FilterEntity) tag);
		}
	}

	public void setOnFilterClickListener(OnFilterClickListener listener) {
		mOnFilterClickListener = listener;
	}

	public void setOnItemCategoryClickListener(OnItemCategoryClickListener listener) {
		mOnItemCategoryClickListener = listener;
	}

	public void setOnItemSortClickListener(OnItemSortClickListener listener) {
		mOnItemSortClickListener = listener;
	}

	public void setOnItemFilterClickListener(OnItemFilterClickListener listener) {
		mOnItemFilterClickListener = listener;
	}

	public interface OnFilterClickListener {
		void onFilterClick(int position);
	}

	public interface OnItemCategoryClickListener {
		void onItemCategoryClick(FilterTwoEntity entity);
	}

	public interface OnItemSortClickListener {
		void onItemSortClick(FilterEntity entity);
	}

	public interface OnItemFilterClickListener {
		void onItemFilterClick(FilterEntity entity);
	}
}
