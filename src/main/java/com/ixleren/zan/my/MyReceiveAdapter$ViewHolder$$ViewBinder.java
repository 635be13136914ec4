/*
 * Binds the eight view fields of an adapter row holder to views inside a source, and clears them
 * again. bind looks up each resource id with findRequiredView, casts the result to the field's
 * widget type with castView, and stores it on the target. The quoted field name travels with each
 * call so the finder can name the field in its error when a view is absent or has the wrong type.
 * unbind sets the same eight fields to null.
 */
package com.ixleren.zan.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixleren.zan.R;

public class MyReceiveAdapter$ViewHolder$$ViewBinder<T extends MyReceiveAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // Every lookup is required, so a row layout lacking any of these ids fails here instead of
        // leaving a null field for getView to hit later.
        target.llRootView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'"), R.id.ll_root_view, "field 'llRootView'");
        target.ivImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvRank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'"), R.id.tv_rank, "field 'tvRank'");
        target.tvRank1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rank1, "field 'tvRank1'"), R.id.tv_rank1, "field 'tvRank1'");
        target.textView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");
        target.textView2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView2, "field 'textView2'"), R.id.textView2, "field 'textView2'");
        target.imageViewHead = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_image_head, "field 'imageViewHead'"), R.id.iv_image_head, "field 'imageViewHead'");
    }

    @Override
    public void unbind(T target) {
        // Only the eight bound views are cleared; the holder's task field is not touched by this
        // binder.
        target.llRootView = null;
        target.ivImage = null;
        target.tvTitle = null;
        target.tvRank = null;
        target.tvRank1 = null;
        target.textView = null;
        target.textView2 = null;
        target.imageViewHead = null;
    }
}
