/*
 * Handles one button of the dialog built by DoingTaskItemClickListener, then the resulting update.
 * onClick writes the chosen taskState to the DoingTask by objectId, with this object as the update
 * listener. On success, the completed state also saves a message to the tasker that carries the
 * task's price as unclaimed money, which withdrawMsg later claims. Any success toasts and reloads
 * the activity's list, and a failure only toasts.
 */
package com.ixleren.zan.my;

import android.content.DialogInterface;

import cn.bmob.v3.listener.UpdateListener;

import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.bmob.DoingTask;
import com.ixleren.zan.bmob.Msgs;
import com.ixleren.zan.bmob.query.BmobActions;

/**
 * Saves the author's answer on the DoingTask. A confirmed task pays the tasker its price as a
 * message with money to claim.
 */
class DoingTaskConfirmListener extends UpdateListener implements DialogInterface.OnClickListener {
    final DoingTaskListActivity activity;
    final DoingTask doingTask;
    final int state;

    DoingTaskConfirmListener(DoingTaskListActivity activity, DoingTask doingTask, int state) {
        this.activity = activity;
        this.doingTask = doingTask;
        this.state = state;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A fresh DoingTask is used, so only taskState is set on the object sent; the loaded
        // doingTask keeps its old state in memory until loadDoingTasks reloads the list.
        DoingTask update = new DoingTask();
        update.setTaskState(state);
        update.update(activity, doingTask.getObjectId(), this);
    }

    @Override
    public void onSuccess() {
        if (state == DoingTask.TASKSTATE_WANCHEN) {
            Msgs msgs = new Msgs();
            msgs.setIsRead(1);
            msgs.setMsgState(Msgs.MSGSTATE_YOUQIAN_WEIQU);
            msgs.setMoney(doingTask.getTask().getPrice());
            msgs.setFrom(BaseApplication.currentUser);
            msgs.setTo(doingTask.getTasker());
            msgs.setBody("您完成的任务：" + doingTask.getTask().getTitle() + " 已确认，这是您的报酬!");
            // Saved without a listener; the toast and reload below follow the state update, not
            // this save.
            msgs.save(activity);
        }
        BmobActions.showToast("设置成功!!");
        activity.loadDoingTasks();
    }

    @Override
    public void onFailure(int code, String msg) {
        BmobActions.showToast("设置失败!!");
    }
}
