/*
 * Screen listing the current user's own tasks under a sticky filter bar. onPreCreate builds the
 * category, sort and filter data and starts queryMyTasks with the current category and sort
 * values; initContent wires the list, the filter views and a MyReleaseAdapter over tasks; onCreate
 * sets the title and attaches listener objects, each handed this activity. Pull-to-refresh reruns
 * the same query, load-more fires a runnable after a delay, and returning here with no user logged
 * in empties the list.
 */
package com.ixleren.zan.my;

import android.os.Bundle;
import android.view.View;

import com.ixleren.out.model.FilterData;
import com.ixleren.out.model.FilterEntity;
import com.ixleren.out.util.ModelUtil;
import com.ixleren.out.view.FilterView;
import com.ixleren.out.view.HeaderFilterViewView;
import com.ixleren.out.view.SmoothListView.SmoothListView;
import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.query.BmobActions;
import com.ixleren.zan.bmob.Task;

import java.util.ArrayList;
import java.util.List;

public class MyReleaseActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {
    SmoothListView listView;
    FilterView filterView;
    private HeaderFilterViewView headerFilterView;
    private FilterData filterData;
    MyReleaseAdapter adapter;
    int filterTopSpace;
    View filterHeaderView;
    List<Task> tasks = new ArrayList<>();
    /**
     * Overwritten in initContent with the list's header view count minus one.
     */
    int headerCount = 4;
    boolean scrollIdle = true;
    boolean stickyTop = true;
    boolean pendingFilterOpen = false;
    int pageSize = 50;
    int selectedPosition = -1;
    /**
     * Both filters start from the same FilterEntity values; their getValue() results are what
     * every queryMyTasks call sends.
     */
    FilterEntity sortFilter = new FilterEntity("rain", "rain");
    FilterEntity categoryFilter = new FilterEntity("rain", "rain");

    /**
     * Uses listView, filterView and headerFilterView, which initContent looks up or creates, so it
     * must run after initContent.
     */
    private void setListeners() {
        headerFilterView.setOnFilterClickListener(new MyReleaseHeaderFilterListener(this));
        filterView.setOnFilterClickListener(new MyReleaseFilterListener(this));
        filterView.setOnItemCategoryClickListener(new MyReleaseCategoryListener(this));
        filterView.setOnItemSortClickListener(new MyReleaseSortListener(this));
        filterView.setOnItemFilterClickListener(new MyReleaseItemFilterListener(this));
        listView.setRefreshEnable(true);
        listView.setSmoothListViewListener(this);
        listView.setOnScrollListener(new MyReleaseScrollListener(this));
        listView.setOnItemClickListener(new MyReleaseItemClickListener(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The filterData given to filterView below is built in onPreCreate, so that method must
        // have run first.
        setContentView(R.layout.activity_main);
        withTopBar = true;
        listView = (SmoothListView)findViewById(R.id.mainSmoothListView);
        filterView = (FilterView)findViewById(R.id.fv_top_filter);
        filterView.setVisibility(View.VISIBLE);
        filterView.setStickyTop(true);
        filterView.setFilterData(this, filterData);
        headerFilterView = new HeaderFilterViewView(this);
        headerFilterView.fillView(new Object(), listView);
        adapter = new MyReleaseAdapter(this, tasks);
        listView.setAdapter(adapter);
        // While tasks is still empty, setTasks switches the adapter to its single no-data row.
        adapter.setTasks(tasks);
        headerCount = listView.getHeaderViewsCount()-1;
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        filterData = new FilterData();
        filterData.setCategory(ModelUtil.getCategoryData());
        filterData.setSorts(ModelUtil.getSortData());
        filterData.setFilters(ModelUtil.getFilterData());
        // A fresh list here is the one initContent later hands to the adapter.
        tasks = new ArrayList<>();
        BmobActions.queryMyTasks(this, categoryFilter.getValue(), sortFilter.getValue(), new MyReleaseLoadListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel; only a press with no panel showing leaves the
        // screen.
        if (!filterView.isShowing()) {
            super.onBackPressed();
        } else {
            filterView.resetAllStatus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText("我的发布");
        setListeners();
    }

    @Override
    public void onLoadMore() {
        // Load-more waits 2000 ms on the activity's handler before its runnable runs.
        handler.postDelayed(new MyReleaseLoadMoreRunnable(this), 2000);
    }

    @Override
    public void onRefresh() {
        // Refresh sends the same category and sort values as the first load, with its own
        // listener.
        BmobActions.queryMyTasks(this, categoryFilter.getValue(), sortFilter.getValue(), new MyReleaseRefreshListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If no user is logged in, the shown tasks are cleared on return.
        if(!BaseApplication.loggedIn){
            adapter.resetItems();
        }
    }
}
