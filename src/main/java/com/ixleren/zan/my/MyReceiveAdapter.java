/*
 * Feeds a list view with Task rows and pads short lists so they fill the screen. setTasks replaces
 * the data and sets the noData flag; getCount turns that flag and the data size into a row count
 * and records the size in dataCount. getView then picks one of three layouts from those two
 * fields: a full-height no-data row, a filler row sized to the rows missing below eight, or a task
 * row bound through a tag-cached ViewHolder. Heights come from MainActivity.instance's window
 * height minus 110dp, so that activity must exist before this adapter is built.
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

public class MyReceiveAdapter extends BaseListAdapter<Task> {
    /**
     * True only after setTasks got a non-null empty list; the list then shows one no-data row and
     * nothing else.
     */
    private boolean noData = false;
    private int emptyHeight = MainActivity.instance.windowHeight - DensityUtil.dip2px(MainActivity.instance,110);
    /**
     * Data size seen at the last getCount call; getView treats the row at this position as the
     * filler, so getCount must have refreshed it before rows are drawn.
     */
    private int dataCount = 10;
    public MyReceiveAdapter(Context context, List<Task> datas) {
        super(context, datas);
    }

    /**
     * noData is left as it was, so after a list that held tasks this shows a count of 1 and a
     * single filler row of the full usable height, not the no-data row.
     */
    public void resetItems() {
        clearAll();
        notifyDataSetChanged();
    }

    public void setTasks(List<Task> tasks) {
        clearAll();
        addALL(tasks);
        noData = false;
        // A null list leaves noData false, so it is not treated as empty here.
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
            // Divides before multiplying, so each missing row gets an equal integer share: with
            // 1600 px usable height and 3 tasks, 1600/8 = 200 and 200 * 5 = 1000 px of filler.
            emptyHeight = (MainActivity.instance.windowHeight - DensityUtil.dip2px(MainActivity.instance,110))/8 * (8-dataCount);
            convertView = mInflater.inflate(R.layout.itme_less_data_layout, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyHeight);
            ((RelativeLayout) ButterKnife.findById(convertView, R.id.rl_root_view)).setLayoutParams(params);
        } else {
            ViewHolder viewHolder;
            // Only a LinearLayout is taken as a recycled task row carrying its ViewHolder in the
            // tag; the no-data and filler rows are inflated afresh on every call.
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
            // The author is read without a null check here and again for the head picture, so
            // every Task shown must have one.
            viewHolder.tvRank.setText("发布者:"+task.getAuthor().getUsername());
            viewHolder.tvRank1.setText("数量:"+task.getNowNum()+"/"+task.getNum());
            viewHolder.textView.setText(task.getCreatedAt());
            // The price is held in hundredths of a yuan: 250 shows as "2.5元" and 300 as "3.0元".
            viewHolder.textView2.setText(task.getPrice()/100.0+"元");
            viewHolder.task = task;
            if(task.getAuthor().getHeadPicUrl()!=null){
                try {
                    // The head picture value is an avatar index, as RegisterActivity stores "0"; a
                    // non-numeric value or any exception from the lookup falls back to avatar 0.
                    int index = Integer.parseInt(task.getAuthor().getHeadPicUrl());
                    mImageManager.loadCircleResImage(BaseApplication.avatarResIds.get(index), viewHolder.imageViewHead);
                } catch (Exception e) {
                    mImageManager.loadCircleResImage(BaseApplication.avatarResIds.get(0), viewHolder.imageViewHead);
                }
            } else {
                mImageManager.loadCircleResImage(BaseApplication.avatarResIds.get(0), viewHolder.imageViewHead);
            }

            // A state outside these four loads no icon, so a reused row keeps the icon of the task
            // it showed before.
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
     * Caches one task row's views; the row view's tag carries it between getView calls, and task
     * holds the Task last bound to it.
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
                    // Returns the trimmed title text, so tvTitle must already be bound.
                    return this.tvTitle.getText().toString().trim();
            }
    }
}
