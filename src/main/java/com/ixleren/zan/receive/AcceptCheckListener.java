/*
 * Handles the result of the duplicate check that AcceptClickListener runs before accepting a task.
 * A non-empty result means the current user already holds a DoingTask for this task, so the button
 * is set to 100 and nothing is created. An empty result starts the accept call, and
 * AcceptResultListener handles its outcome.
 */
package com.ixleren.zan.receive;

import android.widget.Toast;

import cn.bmob.v3.listener.FindListener;

import com.ixleren.zan.bmob.DoingTask;
import com.ixleren.zan.bmob.query.BmobActions;

import java.util.List;

class AcceptCheckListener extends FindListener<DoingTask>
{
    final AcceptClickListener parent;

    AcceptCheckListener(AcceptClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onError(int code, String msg)
    {
        // Progress 0 is the same value showAcceptState uses, so the user can tap accept again.
        parent.activity.actionButton.setProgress(0);
        Toast.makeText(parent.activity, "错误了!!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(List<DoingTask> doingTasks)
    {
        if ((doingTasks != null) && (doingTasks.size() > 0))
        {
            BmobActions.showToast("已经接受过次任务了");
            parent.activity.actionButton.setProgress(100);
        }
        else
        {
            // The activity gets a new DoingTask, which TaskAcceptFindListener fills.
            parent.activity.doingTask = new DoingTask();
            // The new DoingTask is stored on the activity before the call because
            // AcceptResultListener later reads the task title from activity.doingTask.
            BmobActions.acceptTask(parent.activity, parent.activity.task, parent.activity.doingTask, new AcceptResultListener(this));
        }
    }
}
