package com.ixleren.zan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixleren.out.adapter.BaseListAdapter;
import com.ixleren.out.util.DensityUtil;
import com.ixleren.zan.bmob.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Public task rows of the main list, optionally under the offer-wall row. An empty list shows one
 * full-height placeholder row and a list of seven or fewer rows gets a filler row, so the filter bar
 * can always scroll to the top.
 */
public class MainReceiveAdapter extends BaseListAdapter<Task> {
    /**
     * Channel icons by Task state: 1 WeChat, 2 QQ, 3 Weibo, 4 other, 5 offer wall.
     */
    private static final int[] STATE_ICONS = {R.drawable.qita, R.drawable.wechat, R.drawable.qq,
            R.drawable.webo, R.drawable.qita, R.mipmap.ic_launcher};
    /**
     * True only after setTasks with no rows at all, not even the ad row; getCount is then 1.
     */
    private boolean noData = false;
    /**
     * Task count from the last getCount call; getView treats the position equal to it as the
     * filler row.
     */
    private int dataCount = 10;

    public MainReceiveAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the rows; withAd puts the offer-wall row (a Task of state STATE_AD) on top.
     */
    public void setTasks(List<Task> tasks, boolean withAd) {
        List<Task> rows = new ArrayList<Task>();
        if (withAd) {
            Task ad = new Task();
            ad.setTitle("积分墙赚钱");
            ad.setState(Task.STATE_AD);
            rows.add(ad);
        }
        rows.addAll(tasks);
        // Rows are cleared and refilled as a whole, so a late page from an older query cannot mix
        // into them here.
        clearAll();
        addALL(rows);
        // The ad row counts as a row, so the ad filter with no tasks shows no placeholder.
        noData = rows.isEmpty();
        notifyDataSetChanged();
    }

    /**
     * Adds a page of tasks at the end.
     */
    public void addTasks(List<Task> tasks) {
        addALL(tasks);
        noData = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (noData) {
            return 1;
        }
        dataCount = super.getCount();
        // Example: 3 tasks give a count of 4, and position 3 is the filler; 8 tasks give 8 and no
        // filler.
        return dataCount <= 7 ? dataCount + 1 : dataCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Window height less 110dp, the room the placeholder and filler rows fill.
        int free = MainActivity.instance.windowHeight - DensityUtil.dip2px(MainActivity.instance, 110);
        if (noData || position == dataCount) {
            // Placeholder (empty list) or filler (short list: the unused eighths of the space).
            convertView = mInflater.inflate(noData ? R.layout.item_no_data_layout : R.layout.itme_less_data_layout, null);
            ButterKnife.findById(convertView, R.id.rl_root_view).setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, noData ? free : free / 8 * (8 - dataCount)));
            return convertView;
        }
        ViewHolder holder;
        // Only task rows (LinearLayout) carry a ViewHolder and are reused.
        if (convertView instanceof LinearLayout) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_travel, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        Task task = getItem(position);
        holder.task = task;
        holder.tvTitle.setText(task.getTitle());
        // The state indexes STATE_ICONS directly, so it must stay within 0 to 5.
        mImageManager.loadResImage(STATE_ICONS[task.getState()], holder.ivImage);
        if (task.getState() == Task.STATE_AD) {
            holder.tvRank.setText("试玩应用赚积分");
            holder.tvRank1.setText("积分自动换钱");
            holder.textView.setText("");
            holder.textView2.setText("");
            // The offer-wall row has no author, so it always shows avatar 0.
            mImageManager.loadCircleResImage(BaseApplication.avatarResIds.get(0), holder.imageViewHead);
            return convertView;
        }
        // Relies on the author being included by the query; taskQuery fetches only its username
        // and headPicUrl.
        holder.tvRank.setText("发布者:" + task.getAuthor().getUsername());
        holder.tvRank1.setText("数量:" + task.getNowNum() + "/" + task.getNum());
        holder.textView.setText(task.getCreatedAt());
        // The price is stored in hundredths, so 150 shows as 1.5元.
        holder.textView2.setText(task.getPrice() / 100.0 + "元");
        // headPicUrl indexes avatarResIds; anything unusable shows avatar 0.
        int head;
        try {
            head = BaseApplication.avatarResIds.get(Integer.parseInt(task.getAuthor().getHeadPicUrl()));
        } catch (Exception e) {
            head = BaseApplication.avatarResIds.get(0);
        }
        mImageManager.loadCircleResImage(head, holder.imageViewHead);
        return convertView;
    }

    /**
     * The views of one task row and the task it shows, kept in the row's tag.
     */
    static class ViewHolder {
        Task task;
        final ImageView ivImage, imageViewHead;
        final TextView tvTitle, tvRank, tvRank1, textView, textView2;

        ViewHolder(View view) {
            ivImage = ButterKnife.findById(view, R.id.iv_image);
            imageViewHead = ButterKnife.findById(view, R.id.iv_image_head);
            tvTitle = ButterKnife.findById(view, R.id.tv_title);
            tvRank = ButterKnife.findById(view, R.id.tv_rank);
            tvRank1 = ButterKnife.findById(view, R.id.tv_rank1);
            textView = ButterKnife.findById(view, R.id.textView);
            textView2 = ButterKnife.findById(view, R.id.textView2);
        }
    }
}
