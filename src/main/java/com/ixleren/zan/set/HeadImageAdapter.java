/*
 * Supplies EditHeadActivity's avatar choices to an AdapterView, one cell per entry in
 * activity.avatars. Each cell shows its resource as a circle, is given the height
 * activity.itemWidth, and carries a click listener for its position.
 */
package com.ixleren.zan.set;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixleren.zan.R;

class HeadImageAdapter extends BaseAdapter {
    final EditHeadActivity activity;
    final LayoutInflater inflater;

    HeadImageAdapter(EditHeadActivity activity, LayoutInflater inflater) {
        this.activity=activity;
        this.inflater=inflater;
    }

    @Override
    public int getCount() {
        return activity.avatars.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads activity.avatars directly, so no item object is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        HeadImageViewHolder holder = null;

        // A recycled cell already holds its ViewHolder in the tag, which skips inflation and the
        // view lookup.
        if (view != null) {
            holder = (HeadImageViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.head_image_itme, null);
            holder = new HeadImageViewHolder();
            holder.imageView = (ImageView)view.findViewById(R.id.headImage1);
            view.setTag(holder);
        }
        // Image, height and listener are set on every call because a recycled view may have shown
        // another position.
        activity.imageManager.loadCircleResImage(activity.avatars.get(position), holder.imageView);
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        layoutParams.height=activity.itemWidth;
        holder.imageView.setLayoutParams(layoutParams);
        view.setOnClickListener(new HeadImageClickListener(this,position));

        return view;
    }

}
