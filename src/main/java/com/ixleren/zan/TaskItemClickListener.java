/*
 * Handles taps on task rows: the row's ViewHolder tag supplies the task, ad rows open the offer
 * wall, and other rows open ReceiveItmeActivity with the task as the "task" extra. Both paths need
 * BaseApplication.loggedIn; when it is false, an ad tap shows a toast and opens LoginActivity,
 * while a plain task tap only shows a toast.
 */
package com.ixleren.zan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.waps.AppConnect;

import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.bmob.query.BmobActions;
import com.ixleren.zan.my.LoginActivity;
import com.ixleren.zan.receive.ReceiveItmeActivity;

class TaskItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    TaskItemClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An id of -1 is skipped; ListView reports it for header and footer rows that carry no
        // adapter item.
        if (id != -1) {
            MainReceiveAdapter.ViewHolder holder = (MainReceiveAdapter.ViewHolder) view.getTag();
            // Rows whose tag holds no task are ignored.
            if (holder == null || holder.task == null) {
                return;
            }
            if (holder.task.getState().intValue() == Task.STATE_AD) {
                if (BaseApplication.loggedIn) {
                    AppConnect.getInstance(activity).showOffers(activity);
                } else {
                    Toast.makeText(activity, "请先登录!!", Toast.LENGTH_SHORT)
                            .show();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            } else {
                if (BaseApplication.loggedIn) {
                    Intent intent = new Intent(activity,
                            ReceiveItmeActivity.class);
                    intent.putExtra("task", holder.task);
                    activity.startActivity(intent);
                } else {
                    BmobActions.showToast("未登录!");
                }
            }
        }
    }
}
