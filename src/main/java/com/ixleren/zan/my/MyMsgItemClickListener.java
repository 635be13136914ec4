/*
 * Opens a tapped message from MyMsgActivity's list in MyMsgItmeActivity and marks it read. The
 * row's MyMsgAdapter.ViewHolder, found through the view tag, carries the message. The tapped view
 * is kept in lastView so that MyMsgItemExtractCallback can update that row later.
 */
package com.ixleren.zan.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyMsgItemClickListener implements AdapterView.OnItemClickListener {
    MyMsgItemClickListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    final MyMsgActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (id != -1) {
            MyMsgAdapter.ViewHolder holder = (MyMsgAdapter.ViewHolder) view.getTag();
            if (holder != null) {
                Intent intent = new Intent(activity,
                        MyMsgItmeActivity.class);
                intent.putExtra("msg", holder.msg);
                activity.lastView = view;
                activity.startActivity(intent);

                // A null or nonzero isRead counts as unread: it becomes 0, is saved with update
                // and the list redraws. A message already at 0 causes no save and no redraw.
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
