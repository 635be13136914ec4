/*
 * Receives the count from an earlier task count, then counts the tasks created at or after the
 * reference task that match its state filter. For price or nowNum sorts it also requires the
 * reference task's exact price or nowNum. It passes both counts to PageCountListener. Its filters,
 * reference task, activity and callback are read by PageCountListener and TaskPageListener through
 * their parent fields.
 */
package com.ixleren.zan.bmob.query;

import android.app.Activity;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.listener.CountListener;

import com.ixleren.zan.bmob.Task;

import java.util.Date;

final class TaskCountListener extends CountListener {
    final String stateFilter;
    final String sortFilter;
    final Task task;
    final Activity activity;
    final ListCallback callback;

    TaskCountListener(final String stateFilter, final String sortFilter, final Task task, final Activity activity,
                      final ListCallback callback) {
        super();
        this.stateFilter = stateFilter;
        this.sortFilter = sortFilter;
        this.task = task;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int count) {
        final BmobQuery<Task> query = new BmobQuery<>();
        // Filter "1" and unknown values add no state condition. This mapping matches the one
        // PageCountListener applies through its index.
        switch (stateFilter) {
            case "3":
                query.addWhereEqualTo("state", Task.STATE_WECHAT);
                break;
            case "4":
                query.addWhereEqualTo("state", Task.STATE_QQ);
                break;
            case "5":
                query.addWhereEqualTo("state", Task.STATE_WEBO);
                break;
            case "6":
                query.addWhereEqualTo("state", Task.STATE_OTHER);
                break;
            case "1":
            default:
                break;
        }
        // Sorts "2" to "6" become indexes 0 to 4. Any other value, "rain" included, stays -1 and
        // takes the default order.
        int orderIndex = -1;
        switch (sortFilter) {
            case "2":
                orderIndex = 0;
                break;
            case "3":
                orderIndex = 1;
                break;
            case "4":
                orderIndex = 2;
                break;
            case "5":
                orderIndex = 3;
                break;
            case "6":
                orderIndex = 4;
                break;
            default:
                break;
        }
        switch (orderIndex) {
            case 0:
                query.order("-createdAt");
                break;
            case 1:
                query.order("price,-createdAt");
                // For a price sort, only tasks priced exactly like the reference task are counted.
                query.addWhereEqualTo("price", task.getPrice());
                break;
            case 2:
                query.order("-price,-createdAt");
                query.addWhereEqualTo("price", task.getPrice());
                break;
            case 3:
                query.order("nowNum,-createdAt");
                // For a nowNum sort, only tasks with the reference task's nowNum are counted.
                query.addWhereEqualTo("nowNum", task.getNowNum());
                break;
            case 4:
                query.order("-nowNum,-createdAt");
                query.addWhereEqualTo("nowNum", task.getNowNum());
                break;
            default:
                query.order("-createdAt");
                break;
        }
        // The task's createdAt text is turned into a timestamp. The greater-or-equal bound counts
        // the reference task itself when it meets the other conditions.
        query.addWhereGreaterThanOrEqualTo("createdAt", new BmobDate(new Date(BmobDate.getTimeStamp(task.getCreatedAt()))));
        query.addWhereEqualTo("showState", Task.SHOWSTATE_ZHENCHANG);
        // This listener's received count becomes PageCountListener's offset, and the new count
        // arrives in its onSuccess.
        query.count(activity, Task.class, new PageCountListener(this, count));
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failed count is forwarded only when a callback is set.
        if (null != callback) {
            callback.onError(code, msg);
        }
    }
}
