/*
 * Supplies the six tiles of the header channel grid: each position gets the icon at the same index
 * of ICONS, the label at the same index of the list handed to the base adapter, and a click
 * listener that carries the position. Position 3 also publishes its badge view through the static
 * tip, and changeTip asks Bmob for the count that TipCountListener puts into it.
 */
package com.ixleren.out.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;

import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.Msgs;

import java.util.Arrays;

/**
 * 头部频道适配器: six channels opened by HeaderChannelClickListener; the messages channel carries
 * the unread badge.
 */
public class HeaderChannelAdapter extends BaseListAdapter<String> {

	/**
	 * Unread-message badge of the messages channel, filled by TipCountListener.
	 */
	public static TextView tip;
	/**
	 * Kept the same length and order as the six labels; getView indexes this array by position, so
	 * an extra label without an icon would throw ArrayIndexOutOfBoundsException.
	 */
	private static final int[] ICONS = {R.drawable.ch0, R.drawable.ch1, R.drawable.ch2, R.drawable.ch3,
			R.drawable.ch4, R.drawable.ch5};
	final Context context;

	public HeaderChannelAdapter(Context context) {
		super(context, Arrays.asList("任务大厅", "发布任务", "个人中心", "我的消息", "我接的任务", "我发的任务"));
		this.context = context;
	}

	/**
	 * Counts the current user's unread messages (isRead 1) into the badge.
	 */
	public static void changeTip(Activity activity) {
		BmobQuery<Msgs> query = new BmobQuery<Msgs>();
		// Only Msgs addressed to the current user with isRead equal to 1 are counted; the result
		// goes to TipCountListener.
		query.addWhereEqualTo("to", BaseApplication.currentUser);
		query.addWhereEqualTo("isRead", 1);
		query.count(activity, Msgs.class, new TipCountListener());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.header_channel_item, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.header_channel_icon)).setImageResource(ICONS[position]);
		((TextView) convertView.findViewById(R.id.header_channel_name)).setText(getItem(position));
		// tip is reassigned each time position 3 is bound, so it points at the badge of the view
		// bound last.
		if (position == 3) {
			tip = (TextView) convertView.findViewById(R.id.header_channel_tip);
		}
		convertView.setOnClickListener(new HeaderChannelClickListener(this, position));
		return convertView;
	}
}
