/*
 * Starts accepting the shown task when the action button is tapped. A user who is not logged in is
 * sent to LoginActivity. Otherwise the code queries for DoingTask rows that match the task's
 * author, the current user as tasker and the task itself, and AcceptCheckListener decides from the
 * result whether to accept.
 */
package com.ixleren.zan.receive;

import android.content.Intent;
import android.view.View;

import cn.bmob.v3.BmobQuery;

import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.bmob.DoingTask;
import com.ixleren.zan.my.LoginActivity;

class AcceptClickListener implements View.OnClickListener
{
    final ReceiveItmeActivity activity;

    AcceptClickListener(ReceiveItmeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Moves the button off 0 at once, so the tap shows a response before the login check or
        // query finishes.
        activity.actionButton.setProgress(12);
        if (!BaseApplication.loggedIn)
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.actionButton.setProgress(100);
            activity.startActivity(intent);
        }
        else
        {
            BmobQuery<DoingTask> query = new BmobQuery<DoingTask>();
            // All three conditions must match, so only this user's record on this exact task
            // counts as a duplicate.
            query.addWhereEqualTo("author", activity.task.getAuthor());
            query.addWhereEqualTo("tasker", BaseApplication.currentUser);
            query.addWhereEqualTo("task", activity.task);
            query.findObjects(activity, new AcceptCheckListener(this));
        }
    }
}
