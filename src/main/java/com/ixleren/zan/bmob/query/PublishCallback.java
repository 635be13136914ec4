/*
 * Checks the publisher's balance before a task is published. If the balance covers price times
 * num, it records a negative money entry of that total and continues in PublishSaveListener.
 * Otherwise, or when the balance lookup fails, it reports to the callback.
 */
package com.ixleren.zan.bmob.query;

import android.app.Activity;

import com.ixleren.zan.bmob.Task;

final class PublishCallback extends ResultCallback<Integer> {
    final Task task;
    final Activity activity;
    final ActionCallback callback;

    PublishCallback(final Task task, final Activity activity, final ActionCallback callback) {
        super();
        this.task = task;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Integer balance) {
        // Example: price 50 and num 10 need a balance of at least 500, and the record is -500.
        if (balance >= task.getPrice() * task.getNum()) {
            BmobActions.createMoneyRecord(activity, task.getPrice() * (-1) * task.getNum(), "发布任务", new
                    PublishSaveListener(this));
        } else {
            // The toast is shown only when a callback is set.
            if (null != callback) {
                callback.onError(404, "余额不足!!");
                BmobActions.showToast("余额不足!!");
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (null != callback) {
            callback.onError(code, msg);
            BmobActions.showToast("提交失败!!");
        }
    }
}
