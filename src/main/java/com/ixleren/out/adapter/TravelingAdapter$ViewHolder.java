package com.ixleren.out.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixleren.zan.R;

/**
 * 每条数据的绑定控件ViewHolder
 */
class TravelingAdapter$ViewHolder {
	@Bind(R.id.ll_root_view)
	LinearLayout llRootView;
	@Bind(R.id.iv_image)
	ImageView ivImage;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_rank)
	TextView tvRank;

	TravelingAdapter$ViewHolder(View view) {
		ButterKnife.bind(this, view);
	}

	@Override
	public String toString() {
		return tvTitle.getText().toString().trim();
	}
}
