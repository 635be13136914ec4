package com.ixleren.zan.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixleren.zan.R;
import com.ixleren.zan.bmob.Msgs;

/**
 * Caches a message row's child views and the message shown, stored as the row view's tag.
 */
class MyMsgAdapter$ViewHolder {
  @Bind(R.id.ll_root_view) LinearLayout llRootView;
  @Bind(R.id.iv_image) ImageView ivImage;
  @Bind(R.id.tv_title) TextView tvTitle;
  @Bind(R.id.tv_msg) TextView tv_msg;
  @Bind(R.id.tv_time) TextView tv_time;
  @Bind(R.id.tv_tips) TextView tv_tips;
  Msgs msg;

  MyMsgAdapter$ViewHolder(View convertView) {
    ButterKnife.bind(this, convertView);
  }

  @Override public String toString() {
    // Returns the displayed title, so a row whose views were never bound fails here.
    return tvTitle.getText().toString().trim();
  }
}
