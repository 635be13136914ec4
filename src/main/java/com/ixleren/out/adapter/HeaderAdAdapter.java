/*
 * Pager adapter that shows a list of ImageViews. With two or more images it reports an almost
 * endless page count and maps each position back into the list, so swiping wraps around.
 */
package com.ixleren.out.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 顶部广告列表适配器
 */
public class HeaderAdAdapter extends PagerAdapter {

	// 上下文环境
	private Context mContext;
	private List<ImageView> ivList;
	private int count = 0;

	public HeaderAdAdapter(Context context, List<ImageView> ivList) {
		this.mContext = context;
		this.ivList = ivList;
		if (ivList != null && ivList.size() > 0) {
			count = ivList.size();
		}
	}

	@Override
	public int getCount() {
		// 3 images give Integer.MAX_VALUE pages, 1 image gives 1 page, and an empty or null list
		// gives 0.
		return count > 1 ? Integer.MAX_VALUE : count;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Position 7 with 3 images shows image 1.
		ImageView iv = ivList.get(position % count);
		// The same ImageView serves many positions, and destroyItem never detaches it, so it must
		// leave its old parent before addView.
		container.removeView(iv);
		container.addView(iv);
		return iv;
	}
}
