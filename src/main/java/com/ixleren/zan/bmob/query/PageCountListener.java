package com.ixleren.zan.bmob.query;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.CountListener;

import com.ixleren.zan.bmob.Task;

class PageCountListener extends CountListener {
    final TaskCountListener parent;
    final int offset;

    PageCountListener(final TaskCountListener parent, final int offset) {
        super();
        this.parent = parent;
        this.offset = offset;
    }

    @Override
    public void onSuccess(int i) {
        BmobQuery<Task> query = BmobActions.taskQuery(parent.stateFilter, parent.sortFilter);
        if (parent.sortFilter.equals("2") || parent.sortFilter.equals("rain")) {
            query.setSkip(i);
        } else {
            query.setSkip(i + offset);
        }
        query.addWhereEqualTo("showState", 1);
        query.findObjects(parent.activity, new TaskPageListener(this));
    }

    @Override
    public void onFailure(int i, String s) {

    }
}
