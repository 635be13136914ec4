/*
 * List adapter for TravelingEntity rows. setData replaces the contents and then either switches to
 * one placeholder row of a given height or pads short lists with blank entities. getView then
 * draws the placeholder, or real rows with blank ones hidden.
 */
package com.ixleren.out.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixleren.out.model.TravelingEntity;
import com.ixleren.zan.R;

import java.util.ArrayList;
import java.util.List;

public class TravelingAdapter extends BaseListAdapter<TravelingEntity> {

	public static final int ONE_REQUEST_COUNT = 10;
	/**
	 * Padding target for short lists: with 3 entries, 4 blanks are added, making 7 rows.
	 */
	public static final int ONE_SCREEN_COUNT = 7;

	public TravelingAdapter(Context context) {
		super(context);
	}

	public TravelingAdapter(Context context, List<TravelingEntity> data) {
		super(context, data);
	}

	/**
	 * A count of zero or less gives an empty list.
	 */
	public List<TravelingEntity> createEmptyList(int count) {
		List<TravelingEntity> data = new ArrayList<>();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				TravelingEntity empty = new TravelingEntity();
				data.add(empty);
			}
		}
		return data;
	}

	private boolean isNoData;
	private int mHeight;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// In placeholder mode each call inflates a new view at the height saved by setData and
		// ignores convertView.
		if (isNoData) {
			view = mInflater.inflate(R.layout.item_no_data_layout, null);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mHeight);
			RelativeLayout relativeLayout = ButterKnife.findById(view, R.id.rl_root_view);
			relativeLayout.setLayoutParams(layoutParams);
		} else {
			ViewHolder holder;
			// Reuses only LinearLayout views and their saved holder. Any other recycled view is
			// replaced by a new one.
			if (convertView != null && convertView instanceof LinearLayout) {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			} else {
				view = mInflater.inflate(R.layout.item_travel, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			}
			TravelingEntity result = getItem(position);
			// Resets visibility first, because a recycled row may have been hidden for a blank
			// entry.
			holder.llRootView.setVisibility(View.VISIBLE);
			// Rows with an empty type keep their slot in the list but show nothing.
			if (TextUtils.isEmpty(result.getType())) {
				holder.llRootView.setVisibility(View.INVISIBLE);
			} else {
				holder.tvTitle.setText(result.getFrom() + result.getTitle() + result.getType());
				holder.tvRank.setText(result.getRank() + "");
				mImageManager.loadUrlImage(result.getImage_url(), holder.ivImage);
			}
		}
		return view;
	}

	public void setData(List<TravelingEntity> data) {
		this.clearAll();
		this.addALL(data);
		// Cleared first so a real list that follows a placeholder is drawn normally.
		isNoData = false;
		// Placeholder mode applies only to a single flagged entity. An empty list falls through to
		// padding and becomes 7 blank rows.
		if (data.size() == 1 && data.get(0).isNoData()) {
			this.isNoData = data.get(0).isNoData();
			this.mHeight = data.get(0).getHeight();
		} else if (data.size() < ONE_SCREEN_COUNT) {
			this.addALL(this.createEmptyList(ONE_SCREEN_COUNT - data.size()));
		}
		this.notifyDataSetChanged();
	}

	/**
	 * 每条数据的绑定控件ViewHolder
	 */
	static class ViewHolder {
		@Bind(R.id.ll_root_view)
		LinearLayout llRootView;
		@Bind(R.id.iv_image)
		ImageView ivImage;
		@Bind(R.id.tv_title)
		TextView tvTitle;
		@Bind(R.id.tv_rank)
		TextView tvRank;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

		/**
		 * Returns the row's trimmed title text.
		 */
		@Override
		public String toString() {
			return tvTitle.getText().toString().trim();
		}
	}
}
