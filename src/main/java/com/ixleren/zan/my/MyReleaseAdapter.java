/*
 * Adapter for the user's own tasks, padding short lists so they reach the bottom of the screen.
 * setTasks swaps in new data and decides whether the list is empty; getCount reads that decision,
 * stores the real data size in dataCount and adds a filler row for lists of up to seven; getView
 * uses noData and dataCount to choose between a full-height empty row, the filler, or a task row
 * whose views come from a tag-cached ViewHolder. All heights derive from MainActivity.instance's
 * window height less 110dp.
 */
package com.ixleren.zan.my;

import android.content.Context;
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
import com.ixleren.zan.bmob.Task;

import java.util.List;

public class MyReleaseAdapter extends BaseListAdapter<Task> {
    /**
     * Set only when setTasks receives a non-null list of size zero; the adapter then reports
     * exactly one row.
     */
    private boolean noData = false;
    private int emptyHeight = MainActivity.instance.windowHeight - DensityUtil.dip2px(MainActivity.instance,110);
    /**
     * Written by each getCount call and compared in getView with the row position to find the
     * filler row.
     */
    private int dataCount = 10;
    public MyReleaseAdapter(Context context, List<Task> datas) {
        super(context, datas);
    }

    /**
     * Clearing keeps noData false, so the list then reports one row: a filler whose height is the
     * full usable height, since dataCount becomes 0 and 8 - 0 = 8 shares are used.
     */
    public void resetItems() {
        clearAll();
        notifyDataSetChanged();
    }

    public void setTasks(List<Task> tasks) {
        clearAll();
        addALL(tasks);
        noData = false;
        // A null argument is not counted as empty and keeps noData false.
        if (tasks != null && tasks.size() == 0) {
            noData = true;
            emptyHeight = MainActivity.instance.windowHeight - DensityUtil.dip2px(MainActivity.instance,110);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int temp = 0;
        if (noData) {
            temp = 1;
        } else {
            temp = super.getCount();
            dataCount = temp;
            // a short list gets one extra filler row at the end
            if(temp <= 7){
                temp = temp+1;
            }
        }

        return temp;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (noData) {
            emptyHeight = MainActivity.instance.windowHeight - DensityUtil.dip2px(MainActivity.instance,110);
            convertView = mInflater.inflate(R.layout.item_no_data_layout, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyHeight);
            ((RelativeLayout) ButterKnife.findById(convertView, R.id.rl_root_view)).setLayoutParams(params);
        } else if(position == dataCount){
            // Integer division comes first: a usable height of 1000 px with 6 tasks gives 1000/8 =
            // 125, then 125 * 2 = 250 px.
            emptyHeight = (MainActivity.instance.windowHeight - DensityUtil.dip2px(MainActivity.instance,110))/8 * (8-dataCount);
            convertView = mInflater.inflate(R.layout.itme_less_data_layout, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyHeight);
            ((RelativeLayout) ButterKnife.findById(convertView, R.id.rl_root_view)).setLayoutParams(params);
        } else {
            ViewHolder viewHolder;
            // A recycled view counts as a task row only when it is a LinearLayout; no-data and
            // filler rows are never reused and are inflated each time.
            if (convertView != null && (convertView instanceof LinearLayout)) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.item_travel, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            Task task = getItem(position);
            viewHolder.llRootView.setVisibility(View.VISIBLE);
            viewHolder.tvTitle.setText(task.getTitle());
            // Task author is dereferenced with no null check, here and for the avatar below.
            viewHolder.tvRank.setText("发布者:"+task.getAuthor().getUsername());
            viewHolder.tvRank1.setText("数量:"+task.getNowNum()+"/"+task.getNum());
            viewHolder.textView.setText(task.getCreatedAt());
            // Price is stored in hundredths of a yuan, so 1999 is shown as "19.99元".
            viewHolder.textView2.setText(task.getPrice()/100.0+"元");
            viewHolder.task = task;
            if(task.getAuthor().getHeadPicUrl()!=null){
                try {
                    // The avatar index parsed from the head picture value selects an entry in
                    // avatarResIds; parse or lookup errors use entry 0 instead.
                    int index = Integer.parseInt(task.getAuthor().getHeadPicUrl());
                    mImageManager.loadCircleResImage(BaseApplication.avatarResIds.get(index), viewHolder.imageViewHead);
                } catch (Exception e) {
                    mImageManager.loadCircleResImage(BaseApplication.avatarResIds.get(0), viewHolder.imageViewHead);
                }
            } else {
                mImageManager.loadCircleResImage(BaseApplication.avatarResIds.get(0), viewHolder.imageViewHead);
            }

            // A state matching none of these cases leaves ivImage unchanged, showing whatever a
            // reused row held.
            switch (task.getState()){
                case Task.STATE_WECHAT:
                    mImageManager.loadResImage(R.drawable.wechat, viewHolder.ivImage);
                    break;
                case Task.STATE_QQ:
                    mImageManager.loadResImage(R.drawable.qq, viewHolder.ivImage);
                    break;
                case Task.STATE_WEBO:
                    mImageManager.loadResImage(R.drawable.webo, viewHolder.ivImage);
                    break;
                case Task.STATE_OTHER:
                    mImageManager.loadResImage(R.drawable.qita, viewHolder.ivImage);
                    break;
            }

        }

        return convertView;
    }

    /**
     * Holds one task row's views for reuse through the row view's tag; task is the Task most
     * recently shown in that row.
     */
    static class ViewHolder {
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

            ViewHolder(View view) {
                    ButterKnife.bind(this, view);
            }

            @Override
            public String toString() {
                    // Reads the bound title view, trimmed.
                    return this.tvTitle.getText().toString().trim();
            }
    }
}
