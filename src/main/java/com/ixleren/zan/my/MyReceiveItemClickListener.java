/*
 * Opens a tapped row of the receive list: ad rows show the offers wall, and other rows start the
 * task detail screen with the task passed as the "task" extra.
 */
package com.ixleren.zan.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.waps.AppConnect;

import com.ixleren.zan.bmob.Task;
import com.ixleren.zan.receive.ReceiveItmeActivity;

class MyReceiveItemClickListener implements AdapterView.OnItemClickListener {

	final MyReceiveActivity activity;

	MyReceiveItemClickListener(MyReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A ListView reports id -1 for its header and footer rows, so only adapter rows get past
		// this check.
		if (id != -1) {
			// The adapter stores a ViewHolder as the row's tag, and the holder carries the task; a
			// missing holder or task makes the tap do nothing.
			MyReceiveAdapter.ViewHolder holder = (MyReceiveAdapter.ViewHolder) view.getTag();
			if (holder != null && holder.task != null) {// 有holder,有task
				if (holder.task.getState() == Task.STATE_AD) {
					// Ad rows open the offers wall only when the task author's signature is set.
					if (holder.task.getAuthor().getSignature() != null) {
						AppConnect.getInstance(activity).showOffers(activity);
					}
				} else {
					Intent intent = new Intent(activity, ReceiveItmeActivity.class);
					intent.putExtra("task", holder.task);
					activity.startActivity(intent);
				}
			}
		}

	}
}
