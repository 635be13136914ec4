package com.ixleren.zan;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import cn.waps.AppConnect;

import com.ixleren.out.adapter.HeaderAdAdapter;
import com.ixleren.out.adapter.HeaderChannelAdapter;
import com.ixleren.out.model.FilterData;
import com.ixleren.out.model.FilterEntity;
import com.ixleren.out.util.ModelUtil;
import com.ixleren.out.view.FilterView;
import com.ixleren.out.view.HeaderFilterViewView;
import com.ixleren.out.view.SmoothListView.SmoothListView;
import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.query.BmobActions;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: the public task list under an ad pager, the channel grid and a sticky filter bar, with
 * pull-to-refresh, load-more and the automatic log-in at start.
 */
public class MainActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {
    /**
     * The running main screen; adapters of other screens read it.
     */
    public static MainActivity instance;
    /**
     * Screen height in pixels; MainReceiveAdapter sizes its placeholder and filler rows from it.
     */
    public int windowHeight;

    SmoothListView listView;
    FilterView filterView;
    private HeaderFilterViewView headerFilterView;
    private FilterData filterData;
    MainReceiveAdapter adapter;
    List<Task> tasks = new ArrayList<>();
    /**
     * "rain" placeholders until the user picks a category or a sort.
     */
    FilterEntity categoryEntity = new FilterEntity("rain", "rain");
    /**
     * An unknown value such as "rain" falls to the defaults in BmobActions: no category filter,
     * newest first.
     */
    FilterEntity sortEntity = new FilterEntity("rain", "rain");
    /**
     * Scroll state shared with ListScrollListener and HeaderFilterClickListener; headerPosition is
     * the list position of the header filter bar.
     */
    int selectedPos, headerPosition, lastScrollY, threshold, lastHeaderPos;
    boolean loading, scrollIdle, atTop;
    View adHeaderView, filterHeaderView;

    /**
     * Scrolls the header filter bar to the top of the list.
     */
    public void scrollToHeader() {
        listView.smoothScrollToPositionFromTop(headerPosition, 0);
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        // Set before any adapter is built: the adapters read the window height through instance.
        instance = this;
        windowHeight = getResources().getDisplayMetrics().heightPixels;
        filterData = new FilterData();
        filterData.setCategory(ModelUtil.getCategoryData());
        filterData.setSorts(ModelUtil.getSortData());
        filterData.setFilters(ModelUtil.getFilterData());
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        withTopBar = true;
        listView = (SmoothListView) findViewById(R.id.mainSmoothListView);
        filterView = (FilterView) findViewById(R.id.fv_top_filter);
        filterView.setFilterData(this, filterData);
        // Headers: ad pager, channel grid, then the header filter bar.
        ViewPager adPager = (ViewPager) getLayoutInflater().inflate(R.layout.header_ad, listView, false);
        List<ImageView> ads = new ArrayList<>();
        for (int res : new int[]{R.drawable.ad1, R.drawable.ad2}) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(res);
            ads.add(image);
        }
        adPager.setAdapter(new HeaderAdAdapter(this, ads));
        listView.addHeaderView(adPager);
        GridView channelGrid = (GridView) getLayoutInflater().inflate(R.layout.header_channel, listView, false);
        channelGrid.setAdapter(new HeaderChannelAdapter(this));
        listView.addHeaderView(channelGrid);
        headerFilterView = new HeaderFilterViewView(this);
        // Must stay the last header added, since headerPosition is computed as the position of the
        // last header.
        headerFilterView.fillView(new Object(), listView);
        adapter = new MainReceiveAdapter(this);
        // Headers go in before setAdapter, which older Android versions require for a ListView.
        listView.setAdapter(adapter);
        headerPosition = listView.getHeaderViewsCount() - 1;
    }

    private void setListeners() {
        rightImage.setOnClickListener(new MainMineClickListener(this));
        headerFilterView.setOnFilterClickListener(new HeaderFilterClickListener(this));
        filterView.setOnFilterClickListener(new FilterClickListener(this));
        filterView.setOnItemCategoryClickListener(new FilterCategoryClickListener(this));
        filterView.setOnItemSortClickListener(new FilterSortClickListener(this));
        filterView.setOnItemFilterClickListener(new FilterItemClickListener(this));
        listView.setRefreshEnable(true);
        listView.setSmoothListViewListener(this);
        listView.setOnScrollListener(new ListScrollListener(this));
        listView.setOnItemClickListener(new TaskItemClickListener(this));
        AppConnect.getInstance(this).setOffersCloseListener(new OffersCloseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText(R.string.app_name);
        setListeners();
        // With the placeholder picks, this first page lists all public tasks newest first and
        // replaces the list.
        BmobActions.queryPublicTasks(this, categoryEntity.getValue(), sortEntity.getValue(), new TaskListReplaceCallback(this));
        // Automatic log-in with the password LoginSaveListener saved; "rain" marks a log-out.
        if (BaseApplication.currentUser != null) {
            String password = getSharedPreferences("my", MODE_PRIVATE)
                    .getString("usep" + BaseApplication.currentUser.getUsername(), "rain");
            if (!password.equals("rain")) {
                // Set before the call so screens can tell a log-in is pending; AutoLoginCallback
                // clears it on both outcomes.
                BaseApplication.loggingIn = true;
                BmobActions.loginUser(this, BaseApplication.currentUser, password, new AutoLoginCallback(this));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Messages may have been read on another screen, or the user logged out.
        if (BaseApplication.loggedIn) {
            HeaderChannelAdapter.changeTip(this);
        } else if (HeaderChannelAdapter.tip != null) {
            HeaderChannelAdapter.tip.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel and only leaves when no panel is open.
        if (!filterView.isShowing()) {
            super.onBackPressed();
        } else {
            filterView.resetAllStatus();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh reruns the first query with the current picks; TaskListRefreshCallback takes the
        // result.
        BmobActions.queryPublicTasks(this, categoryEntity.getValue(), sortEntity.getValue(), new TaskListRefreshCallback(this));
    }

    @Override
    public void onLoadMore() {
        // The next page follows the last task shown; with none shown (or the ad filter, which
        // shows no tasks) there is nothing to follow.
        if (tasks.isEmpty() || categoryEntity.getValue().equals("2")) {
            // No query is sent here, so the load-more state has to be ended directly.
            listView.stopLoadMore();
        } else {
            BmobActions.queryMoreTasks(this, categoryEntity.getValue(), sortEntity.getValue(),
                    tasks.get(tasks.size() - 1), new TaskListLoadMoreCallback(this));
        }
    }
}
