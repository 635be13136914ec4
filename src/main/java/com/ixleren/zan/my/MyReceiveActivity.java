/*
 * Lists the tasks the current user has accepted, with a filter bar and pull-to-refresh.
 * onPreCreate builds the filter data and starts queryAcceptedTasks, with a callback built around
 * this activity. initContent connects the list view to a MyReceiveAdapter over the tasks list.
 * onCreate sets the title and installs the listeners, each constructed with this activity. A
 * refresh re-runs the same query, while load-more only posts a delayed runnable.
 */
package com.ixleren.zan.my;

import android.os.Bundle;
import android.view.View;

import com.ixleren.out.model.FilterData;
import com.ixleren.out.util.ModelUtil;
import com.ixleren.out.view.FilterView;
import com.ixleren.out.view.HeaderFilterViewView;
import com.ixleren.out.view.SmoothListView.SmoothListView;
import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.query.BmobActions;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的接任务项
 */
public class MyReceiveActivity extends BaseActivity implements
		SmoothListView.ISmoothListViewListener {
	SmoothListView listView;
	FilterView filterView;
	MyReceiveAdapter adapter;
	private HeaderFilterViewView headerFilterView;
	private FilterData filterData;

	List<Task> tasks = new ArrayList<>();

	int headerCount = 4;
	boolean scrollIdle = true, stickyTop = true, pendingFilterOpen = false;
	int pageSize = 50, pageIndex = -1, filterTopSpace;

	View filterHeaderView;

	@Override protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
		withTopBar = true;

		listView = (SmoothListView) findViewById(R.id.mainSmoothListView);

		filterView = (FilterView) findViewById(R.id.fv_top_filter);
		filterView.setVisibility(View.GONE);
		filterView.setStickyTop(true);

		headerFilterView = new HeaderFilterViewView(this);

		adapter = new MyReceiveAdapter(this, tasks);
		listView.setAdapter(adapter);
		adapter.setTasks(tasks);
		// Overwrites the initial value of 4 with the list's header count minus one.
		headerCount = listView.getHeaderViewsCount() - 1;
	}

	@Override protected void onPreCreate(Bundle savedInstanceState) {
		super.onPreCreate(savedInstanceState);
		filterData = new FilterData();
		filterData.setCategory(ModelUtil.getCategoryData());
		filterData.setSorts(ModelUtil.getSortData());
		filterData.setFilters(ModelUtil.getFilterData());

		// tasks gets a new empty list here; the adapter receives whichever list the field holds
		// when initContent runs.
		tasks = new ArrayList<>();
		BmobActions.queryAcceptedTasks(this, new MyReceiveListCallback(this));

	}

	@Override public void onBackPressed() {
		// Back first closes an open filter panel and leaves the screen only when no panel is
		// showing.
		if (!filterView.isShowing()) {
			super.onBackPressed();
		} else {
			filterView.resetAllStatus();
		}
	}

	/**
	 * Uses headerFilterView, filterView and listView, so it must run after initContent has
	 * assigned them.
	 */
	private void bindListeners() {
		headerFilterView.setOnFilterClickListener(new MyReceiveHeaderFilterListener(this));
		filterView.setOnFilterClickListener(new MyReceiveFilterListener(this));
		filterView.setOnItemCategoryClickListener(new MyReceiveCategoryListener(this));
		filterView.setOnItemSortClickListener(new MyReceiveSortListener(this));
		filterView.setOnItemFilterClickListener(new MyReceiveItemFilterListener(this));
		listView.setRefreshEnable(true);
		listView.setSmoothListViewListener(this);
		listView.setOnScrollListener(new MyReceiveScrollListener(this));
		listView.setOnItemClickListener(new MyReceiveItemClickListener(this));
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleText.setText("我的任务");
		bindListeners();
	}

	@Override public void onLoadMore() {
		// Fetches nothing; the runnable built from this activity runs on the activity's handler
		// after 2000 ms.
		handler.postDelayed(new MyReceiveStopLoadMoreRunnable(this), 2000L);
	}

	@Override public void onRefresh() {
		BmobActions.queryAcceptedTasks(this, new MyReceiveRefreshListener(this));
	}

	@Override protected void onResume() {
		super.onResume();
		// Clears the adapter's items while no user is logged in.
		if (!BaseApplication.loggedIn) adapter.resetItems();
	}
}
