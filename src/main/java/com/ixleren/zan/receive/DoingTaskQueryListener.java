/*
 * Receives the activity's lookup of the current user's DoingTask for the shown task. When a record
 * exists, the first one is kept, linked back to the activity's task and user, and drawn by its
 * state. With no record, or on an error, the button offers accepting.
 */
package com.ixleren.zan.receive;

import cn.bmob.v3.listener.FindListener;

import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.bmob.DoingTask;
import com.ixleren.zan.bmob.query.BmobActions;

import java.util.List;

class DoingTaskQueryListener extends FindListener<DoingTask>
{
    final ReceiveItmeActivity activity;

    DoingTaskQueryListener(ReceiveItmeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg)
    {
        BmobActions.showToast("出错了!");
        // An error falls back to the accept state, just as finding no record does.
        activity.showAcceptState();
    }

    @Override
    public void onSuccess(List<DoingTask> doingTasks)
    {
        if ((doingTasks != null) && (doingTasks.size() > 0))
        {
            // Only the first match is used; any further records are ignored.
            activity.doingTask = doingTasks.get(0);
            //先装载
            activity.doingTask.setTask(activity.task);
            // The record's task and tasker are replaced with the activity's objects, so later
            // reads such as getTask().getTitle() use the activity's task.
            activity.doingTask.setTasker(BaseApplication.currentUser);
            activity.refreshDoingTaskState();
        }
        else
        {
            activity.showAcceptState();
        }
    }
}
