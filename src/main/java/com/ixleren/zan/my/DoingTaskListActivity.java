package com.ixleren.zan.my;

import android.os.Bundle;

import com.ixleren.zan.BaseActivity;

public class DoingTaskListActivity extends BaseActivity {

    @Override
    protected void initContent(final Bundle savedInstanceState) {
    }

}
