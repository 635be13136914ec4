package com.ixleren.zan.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixleren.zan.R;
import com.ixleren.zan.bmob.Task;

/**
 * Holds the views of one task row and the task it shows, attached to the row through its tag.
 */
class MyReceiveAdapter$ViewHolder {
    Task task;
    @Bind({R.id.ll_root_view})
    LinearLayout llRootView;
    @Bind({R.id.iv_image})
    ImageView ivImage;
    @Bind({R.id.iv_image_head})
    ImageView imageViewHead;
    @Bind({R.id.tv_title})
    TextView tvTitle;
    @Bind({R.id.tv_rank})
    TextView tvRank;
    @Bind({R.id.tv_rank1})
    TextView tvRank1;
    @Bind({R.id.textView})
    TextView textView;
    @Bind({R.id.textView2})
    TextView textView2;

    MyReceiveAdapter$ViewHolder(View view) {
        // The binding fails if any @Bind id is missing from the view.
        ButterKnife.bind(this, view);
    }

    @Override
    public String toString() {
        return this.tvTitle.getText().toString().trim();
    }
}
