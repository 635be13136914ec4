/*
 * Adapter for the author's progress list. DoingTaskListQueryListener passes query results to
 * setDoingTasks, which replaces every row and redraws. getView fills an item_travel layout with
 * the task title, the tasker's name, the state label from stateText, the update time and the
 * price.
 */
package com.ixleren.zan.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixleren.out.adapter.BaseListAdapter;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.DoingTask;

import java.util.List;

/**
 * Rows of the progress list: the task's title, the tasker's name and the state in words.
 */
public class DoingTaskListAdapter extends BaseListAdapter<DoingTask> {

    public DoingTaskListAdapter(Context context, List<DoingTask> datas) {
        super(context, datas);
    }

    /**
     * Replaces rather than appends, so each reload through loadDoingTasks shows only the current
     * rows.
     */
    void setDoingTasks(List<DoingTask> doingTasks) {
        clearAll();
        addALL(doingTasks);
        notifyDataSetChanged();
    }

    /**
     * Maps a taskState to its label, e.g. TASKSTATE_FIRSTWANCHEN gives 待确认; null is treated as 0,
     * and any state without a case gives an empty string.
     */
    static String stateText(Integer state) {
        switch (state == null ? 0 : state) {
            case DoingTask.TASKSTATE_JIESHOU: return "已接受";
            case DoingTask.TASKSTATE_FIRSTWANCHENING: return "进行中";
            case DoingTask.TASKSTATE_FIRSTWANCHEN: return "待确认";
            case DoingTask.TASKSTATE_TOUSHU: return "投诉中";
            case DoingTask.TASKSTATE_QUERENWEIWANCHENG: return "未完成";
            case DoingTask.TASKSTATE_WANCHEN: return "已完成";
            case DoingTask.TASKSTATE_FANGQI: return "已放弃";
            default: return "";
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every text view is set again below, so no text from
        // the row's previous item remains.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_travel, null);
        }
        // getTask() and getTasker() must be non-null with their fields loaded, or the calls below
        // throw; the price is in cents and shown divided by 100, e.g. 250 shows 2.5元.
        DoingTask doingTask = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(doingTask.getTask().getTitle());
        ((TextView) convertView.findViewById(R.id.tv_rank)).setText("接受者:" + doingTask.getTasker().getUsername());
        ((TextView) convertView.findViewById(R.id.tv_rank1)).setText("状态:" + stateText(doingTask.getTaskState()));
        ((TextView) convertView.findViewById(R.id.textView)).setText(doingTask.getUpdatedAt());
        ((TextView) convertView.findViewById(R.id.textView2)).setText(doingTask.getTask().getPrice() / 100.0 + "元");
        return convertView;
    }
}
