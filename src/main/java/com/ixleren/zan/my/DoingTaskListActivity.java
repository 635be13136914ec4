/*
 * initContent fills the activity_main layout with a SmoothListView, hides its filter bar, disables
 * load-more and sends row clicks to DoingTaskItemClickListener. onCreate sets the title and runs
 * one query, whose results go to DoingTaskListQueryListener.
 */
package com.ixleren.zan.my;

import android.os.Bundle;
import android.view.View;

import cn.bmob.v3.BmobQuery;

import com.ixleren.out.view.SmoothListView.SmoothListView;
import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.DoingTask;

import java.util.ArrayList;

/**
 * The author's progress list: every DoingTask on the current user's tasks, with the tasker and
 * its state. A row waiting for the author (state 4) can be confirmed or sent back.
 */
public class DoingTaskListActivity extends BaseActivity {

    SmoothListView listView;
    DoingTaskListAdapter adapter;

    @Override
    protected void initContent(final Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        withTopBar = true;
        listView = (SmoothListView) findViewById(R.id.mainSmoothListView);
        findViewById(R.id.fv_top_filter).setVisibility(View.GONE);
        // The adapter starts with an empty list.
        adapter = new DoingTaskListAdapter(this, new ArrayList<DoingTask>());
        listView.setAdapter(adapter);
        listView.setLoadMoreEnable(false);
        listView.setOnItemClickListener(new DoingTaskItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText("任务进度");
        loadDoingTasks();
    }

    /**
     * Matches the author pointer against the shared current user and includes the task and tasker
     * objects, newest first. It is package-visible, so listeners in this package can call it
     * again.
     */
    void loadDoingTasks() {
        BmobQuery<DoingTask> query = new BmobQuery<DoingTask>();
        query.addWhereEqualTo("author", BaseApplication.currentUser);
        query.include("task,tasker");
        query.order("-createdAt");
        query.findObjects(this, new DoingTaskListQueryListener(this));
    }
}
