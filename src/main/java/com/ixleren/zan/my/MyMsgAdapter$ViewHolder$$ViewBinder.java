/*
 * Binds the six views of one message row to a MyMsgAdapter.ViewHolder and releases them again.
 * bind looks up each id under source as a required view and casts it to the field's type, passing
 * a field description with each lookup. unbind sets the same six fields back to null, so the
 * holder no longer refers to the row's views.
 */
package com.ixleren.zan.my;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixleren.zan.R;

public class MyMsgAdapter$ViewHolder$$ViewBinder<T extends MyMsgAdapter.ViewHolder>
    implements ViewBinder<T> {
  /**
   * source is the inflated row view that the ViewHolder constructor passes to ButterKnife.bind.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'");
    target.llRootView = finder.castView(view, R.id.ll_root_view, "field 'llRootView'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'");
    target.tv_msg = finder.castView(view, R.id.tv_msg, "field 'tv_msg'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
  }

  @Override public void unbind(T target) {
    target.llRootView = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tv_msg = null;
    target.tv_time = null;
    target.tv_tips = null;
  }
}
