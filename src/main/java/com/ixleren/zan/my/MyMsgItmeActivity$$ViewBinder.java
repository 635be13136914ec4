/*
 * Binds the views of the message detail screen to a MyMsgItmeActivity and clears them on unbind.
 * Each id is fetched as a required view and cast to the field's type, except view1, which is kept
 * as a plain View. Besides being bound, the button gets a MyMsgItemBinderClickListener built from
 * this binder and the target, and its lookup description names both the field and the onClick
 * method.
 */
package com.ixleren.zan.my;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixleren.zan.R;

public class MyMsgItmeActivity$$ViewBinder<T extends MyMsgItmeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view.setOnClickListener(
      new MyMsgItemBinderClickListener(this, target)
    );
  }

  /**
   * Nulls the seven fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvAuthor = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.view1 = null;
    target.tvDetail = null;
    target.button = null;
  }
}
