/*
 * Message center. onPreCreate queries messages through BmobActions with MyMsgListCallback.
 * Pull-to-refresh runs the query again with MyMsgRefreshCallback only when logged in. Each resume
 * clears lastView and, if logged out, empties the adapter. Load-more is disabled, and onLoadMore
 * only posts MyMsgStopLoadMoreRunnable after two seconds.
 */
package com.ixleren.zan.my;

import android.os.Bundle;
import android.view.View;

import com.ixleren.out.view.SmoothListView.SmoothListView;
import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.Msgs;
import com.ixleren.zan.bmob.query.BmobActions;

import java.util.ArrayList;
import java.util.List;

public class MyMsgActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    SmoothListView msgListView;
    MyMsgAdapter msgAdapter;
    List<Msgs> msgs = new ArrayList<>();

    private void setupListView() {
        msgListView.setRefreshEnable(true);
        msgListView.setSmoothListViewListener(this);
        msgListView.setOnItemClickListener(new MyMsgItemClickListener(this));
    }

    @Override
    protected void initContent(final Bundle savedInstanceState) {
        setContentView(R.layout.my_msg);
        withTopBar = true;
        msgListView = (SmoothListView) findViewById(R.id.mainSmoothListView);
        msgListView.setLoadMoreEnable(false);
        msgAdapter = new MyMsgAdapter(this, msgs);
        msgListView.setAdapter(msgAdapter);
        // msgs is reassigned after the adapter was built with the earlier list, so replaceData is
        // given the new one.
        msgs = new ArrayList<>();
        msgAdapter.replaceData(msgs);
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        msgs = new ArrayList<>();
        BmobActions.queryMessages(this, new MyMsgListCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText("消息中心");
        setupListView();
    }

    @Override
    public void onLoadMore() {
        // The handler comes from the base class, and the delay is 2000 ms.
        handler.postDelayed(new MyMsgStopLoadMoreRunnable(this), 2000);
    }

    @Override
    public void onRefresh() {
        // When logged out, no query runs: the refresh indicator is stopped at once and the time
        // label set.
        if (BaseApplication.loggedIn) {
            BmobActions.queryMessages(this, new MyMsgRefreshCallback(this));
        } else {
            msgListView.stopRefresh();
            msgListView.setRefreshTime("刚刚");
        }
    }

    /**
     * Static, so it is shared across instances; every resume resets it to null.
     */
    public static View lastView = null;

    @Override
    protected void onResume() {
        super.onResume();
        lastView = null;
        // Logging out elsewhere leaves old rows in place until this resume clears them.
        if (!BaseApplication.loggedIn) {
            msgAdapter.clearData();
        }
    }
}
