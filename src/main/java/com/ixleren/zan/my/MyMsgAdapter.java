/*
 * Adapts a list of Msgs to list rows, plus two rows that exist only for layout. After replaceData
 * gets an empty list, showEmpty turns the list into a single full-height placeholder. With seven
 * or fewer messages, getCount adds one filler row after them. getCount stores the real item count
 * in dataCount, and getView compares the position against it, so getView relies on getCount having
 * run since the data last changed. Message rows reuse a ViewHolder kept in the view's tag.
 */
package com.ixleren.zan.my;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixleren.out.adapter.BaseListAdapter;
import com.ixleren.out.util.DensityUtil;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.MainActivity;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.Msgs;

import java.util.List;

public class MyMsgAdapter extends BaseListAdapter<Msgs> {

	private boolean showEmpty = false;
	/**
	 * Screen height less 110 dp, converted to pixels. It is recomputed before each placeholder or
	 * filler row is built.
	 */
	private int emptyHeight = MainActivity.instance.windowHeight - DensityUtil.dip2px(MainActivity.instance, 110);
	private int dataCount = 10;

	public MyMsgAdapter(Context context, List<Msgs> list) {
		super(context, list);
	}

	public void clearData() {
		clearAll();
		notifyDataSetChanged();
	}

	/**
	 * Replaces all items with lst. An empty lst turns the placeholder row on, and any other size
	 * turns it off.
	 */
	public void replaceData(List<Msgs> lst) {
		Log.i("ttt", "size:" + lst.size() + ";;;;");
		clearAll();
		Log.i("ttt", "size:" + lst.size() + ";;;;");
		addALL(lst);
		showEmpty = false;
		Log.i("ttt", "size:" + lst.size() + ";;;;");
		
		if (lst.size() == 0) {
			showEmpty = true;
			emptyHeight = MainActivity.instance.windowHeight - DensityUtil.dip2px(MainActivity.instance, 110);
		}
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Empty mode always counts exactly one row. Otherwise, 5 messages give 6 rows, with
		// position 5 as the filler, and 8 or more messages give no extra row.
		int count = 1;
		if (!showEmpty){
			count = super.getCount();
			dataCount = count;
			if (count <= 7) count++;
		}
		return count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Msgs msg;

		if (showEmpty) {
			/* 为没有数据的情况 */
			emptyHeight = MainActivity.instance.windowHeight - DensityUtil.dip2px(MainActivity.instance, 110);
			convertView = mInflater.inflate(R.layout.item_no_data_layout, null);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, emptyHeight);
			RelativeLayout rlRootView = ButterKnife.findById(convertView, R.id.rl_root_view);
			rlRootView.setLayoutParams(layoutParams);
		} else if (position == dataCount) {
			/* 数据不足一屏时, 末尾的填充项 */
			emptyHeight =
					(MainActivity.instance.windowHeight - DensityUtil.dip2px(MainActivity.instance,
							110)) / 8 * (8 - dataCount);
			// Filler height splits the usable height into eighths, with integer division first,
			// then multiplies by the rows missing up to eight. For example, 1600 px and 5 messages
			// give 1600 / 8 * 3 = 600 px.
			convertView = mInflater.inflate(R.layout.itme_less_data_layout, null);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, emptyHeight);
			RelativeLayout rlRootView = ButterKnife.findById(convertView, R.id.rl_root_view);
			rlRootView.setLayoutParams(layoutParams);
		} else {
		
		ViewHolder holder;
		// A recycled view is kept only if it is a LinearLayout, whose tag then holds its
		// ViewHolder. Any other view is replaced by a newly inflated msg_layout row, with a new
		// holder stored as its tag.
		if (convertView != null && convertView instanceof LinearLayout) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.msg_layout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		msg = getItem(position);
		holder.llRootView.setVisibility(View.VISIBLE);
		/* 将数据显示到控件上 */

				int money = msg.getMoney() == null ? 0 : msg.getMoney();

				// The user named admin gets the fixed admin avatar and a red title. The title
				// shows the amount when money is positive and the state is MSGSTATE_YOUQIAN_YIQU
				// or MSGSTATE_YOUQIAN_WEIQU. Money is divided by 100.0, so 250 shows as 2.5.
				if ("admin".equals(msg.getFrom().getUsername())) {
					mImageManager.loadCircleResImage(R.drawable.adminhead, holder.ivImage);
					if (msg.getMsgState() == Msgs.MSGSTATE_YOUQIAN_YIQU && money > 0) {
						holder.tvTitle.setText("系统金币 " + money / 100.0 + "元");
						holder.tv_msg.setText(msg.getBody());

					} else if (msg.getMsgState() == Msgs.MSGSTATE_YOUQIAN_WEIQU && money > 0) {
						holder.tvTitle.setText("系统金币 +" + money / 100.0 + "元");
						holder.tv_msg.setText("(点击获取)" + msg.getBody());
					} else {
						holder.tvTitle.setText("系统消息");
						holder.tv_msg.setText(msg.getBody());
					}
					holder.tvTitle.setTextColor(Color.RED);
				} else {

					// headPicUrl is parsed as an index into avatarResIds. A null value,
					// non-numeric text or any exception from the lookup falls back to index 0.
					if (msg.getFrom().getHeadPicUrl() != null) {
						try {
							int index = Integer.parseInt(msg.getFrom().getHeadPicUrl());
							mImageManager.loadCircleResImage(BaseApplication.avatarResIds.get(index),
									holder.ivImage);
						} catch (Exception e) {
							mImageManager
									.loadCircleResImage(BaseApplication.avatarResIds.get(0), holder.ivImage);
						}
					} else {
						mImageManager.loadCircleResImage(BaseApplication.avatarResIds.get(0), holder.ivImage);
					}

					if (msg.getMsgState() == Msgs.MSGSTATE_YOUQIAN_YIQU && money > 0) {
						holder.tvTitle.setText(msg.getFrom().getUsername());
						holder.tv_msg.setText(msg.getBody());
					} else if (msg.getMsgState() == Msgs.MSGSTATE_YOUQIAN_WEIQU && money > 0) {
						holder.tvTitle.setText(msg.getFrom().getUsername());
						holder.tv_msg.setText("(点击获取)" + msg.getBody());
					} else {
						holder.tvTitle.setText(msg.getFrom().getUsername());
						holder.tv_msg.setText(msg.getBody());
					}
					holder.tvTitle.setTextColor(Color.BLACK);
				}

				holder.tv_time.setText(msg.getUpdatedAt());
				// The tip is hidden only when isRead is exactly 0; null or any other value shows
				// it.
				if (msg.getIsRead() == null) {
					holder.tv_tips.setVisibility(View.VISIBLE);
				} else if (msg.getIsRead() == 0) {
					holder.tv_tips.setVisibility(View.INVISIBLE);
				} else {
					holder.tv_tips.setVisibility(View.VISIBLE);
				}
				holder.msg = msg;

		}

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.ll_root_view) LinearLayout llRootView;
		@Bind(R.id.iv_image) ImageView ivImage;
		@Bind(R.id.tv_title) TextView tvTitle;
		@Bind(R.id.tv_msg) TextView tv_msg;
		@Bind(R.id.tv_time) TextView tv_time;
		@Bind(R.id.tv_tips) TextView tv_tips;
		Msgs msg;

		ViewHolder(View convertView) {
			ButterKnife.bind(this, convertView);
		}

		@Override public String toString() {
			return tvTitle.getText().toString().trim();
		}
	}
}
