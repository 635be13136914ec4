/*
 * Last step of the paged task lookup. It forwards the found tasks, or the error code and message,
 * to the callback held by TaskCountListener, reached through PageCountListener's parent field. A
 * null callback drops the result.
 */
package com.ixleren.zan.bmob.query;

import cn.bmob.v3.listener.FindListener;

import com.ixleren.zan.bmob.Task;

import java.util.List;

class TaskPageListener extends FindListener<Task> {
    final PageCountListener parent;

    TaskPageListener(final PageCountListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onSuccess(final List<Task> list) {
        if (null != parent.parent.callback) {
            parent.parent.callback.onSuccess(list);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (null != parent.parent.callback) {
            parent.parent.callback.onError(code, msg);
        }
    }
}
