/*
 * Opens the confirm dialog for a tapped row of the progress list. Only a DoingTask in state
 * TASKSTATE_FIRSTWANCHEN reacts. Each button gets its own DoingTaskConfirmListener carrying the
 * state it writes, so that listener never needs to know which button fired.
 */
package com.ixleren.zan.my;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.ixleren.zan.bmob.DoingTask;

/**
 * A row waiting for the author (state 4) asks whether the task was done: yes gives state 7,
 * no gives state 6.
 */
class DoingTaskItemClickListener implements AdapterView.OnItemClickListener {
    final DoingTaskListActivity activity;

    DoingTaskItemClickListener(DoingTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // If getTaskState returns null, this comparison gives false instead of throwing on
        // unboxing; the instanceof check skips items that are not DoingTask.
        if (item instanceof DoingTask
                && Integer.valueOf(DoingTask.TASKSTATE_FIRSTWANCHEN).equals(((DoingTask) item).getTaskState())) {
            DoingTask doingTask = (DoingTask) item;
            new AlertDialog.Builder(activity)
                    .setTitle(doingTask.getTask().getTitle())
                    .setMessage(doingTask.getTasker().getUsername() + " 已完成任务了吗?")
                    .setPositiveButton("确认完成", new DoingTaskConfirmListener(activity, doingTask, DoingTask.TASKSTATE_WANCHEN))
                    .setNegativeButton("未完成", new DoingTaskConfirmListener(activity, doingTask, DoingTask.TASKSTATE_QUERENWEIWANCHENG))
                    .show();
        }
    }
}
