/*
 * Receives the DoingTask query of the progress list: found rows replace the adapter's rows through
 * setDoingTasks, while an error only toasts and leaves the previous rows on screen.
 */
package com.ixleren.zan.my;

import cn.bmob.v3.listener.FindListener;

import com.ixleren.zan.bmob.DoingTask;
import com.ixleren.zan.bmob.query.BmobActions;

import java.util.List;

class DoingTaskListQueryListener extends FindListener<DoingTask> {
    final DoingTaskListActivity activity;

    DoingTaskListQueryListener(DoingTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<DoingTask> list) {
        activity.adapter.setDoingTasks(list);
    }

    @Override
    public void onError(int code, String msg) {
        BmobActions.showToast("出错了!");
    }
}
