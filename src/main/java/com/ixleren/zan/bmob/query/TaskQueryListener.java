/*
 * Passes the list or the error code and message from a Bmob task find straight to a ListCallback,
 * and does nothing when no callback was given.
 */
package com.ixleren.zan.bmob.query;

import cn.bmob.v3.listener.FindListener;

import com.ixleren.zan.bmob.Task;

import java.util.List;

final class TaskQueryListener extends FindListener<Task> {
    final ListCallback callback;

    TaskQueryListener(final ListCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onSuccess(final List<Task> list) {
        if (null != callback) {
            callback.onSuccess(list);
        }
    }

    @Override
    public void onError(final int i, final String s) {
        if (null != callback) {
            callback.onError(i, s);
        }
    }
}
