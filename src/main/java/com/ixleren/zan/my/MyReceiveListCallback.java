package com.ixleren.zan.my;

import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.query.ListCallback;

import java.util.List;

class MyReceiveListCallback extends ListCallback<Task> {
    MyReceiveListCallback(MyReceiveActivity myReceiveAct) {
        activity = myReceiveAct;
    }

    final MyReceiveActivity activity;

    @Override
    public void onSuccess(List<Task> t) {
        activity.tasks = t;
        activity.adapter.setTasks(t);
    }

    @Override
    public void onError(int code, String msg) {

    }
}
