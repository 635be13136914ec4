package com.ixleren.zan.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyMsgItemClickListener implements AdapterView.OnItemClickListener {
    MyMsgItemClickListener(MyMsgActivity myMsgAct) {
        activity = myMsgAct;
    }

    final MyMsgActivity activity;

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        if (arg3 != -1) {
            MyMsgAdapter$ViewHolder holder = (MyMsgAdapter$ViewHolder) arg1.getTag();
            if (holder != null) {
                Intent intent = new Intent(activity,
                        MyMsgItmeActivity.class);
                intent.putExtra("msg", holder.msg);
                activity.lastView = arg1;
                activity.startActivity(intent);

                if (holder.msg.getIsRead() == null) {
                    holder.msg.setIsRead(0);
                    holder.msg.update(activity);
                    activity.msgAdapter.notifyDataSetChanged();
                } else if (holder.msg.getIsRead() != 0) {
                    holder.msg.setIsRead(0);
                    holder.msg.update(activity);
                    activity.msgAdapter.notifyDataSetChanged();
                }
            }

        }
    }
}
