/*
 * Looks up the four row views by id in source, casts each to its field's type, and stores it in
 * the holder. unbind clears the same fields.
 */
package com.ixleren.out.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixleren.zan.R;

/**
 * ButterKnife binder for the item view holder, found by ButterKnife through the holder's class name
 */
public class TravelingAdapter$ViewHolder$$ViewBinder<T extends TravelingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws if the id is missing from the layout, and castView throws if the
		// view has the wrong type. The quoted text names the field in the error message.
		target.llRootView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'"), R.id.ll_root_view,
				"field 'llRootView'");
		target.ivImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'");
		target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
		target.tvRank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'"), R.id.tv_rank, "field 'tvRank'");
	}

	@Override
	public void unbind(T target) {
		// Dropping the references stops the holder from keeping detached views alive.
		target.llRootView = null;
		target.ivImage = null;
		target.tvTitle = null;
		target.tvRank = null;
	}
}
