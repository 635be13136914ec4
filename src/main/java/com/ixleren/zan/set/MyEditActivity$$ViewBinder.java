/*
 * Binds MyEditActivity's eight view fields: bind looks each one up by id in source, casts it to
 * the field's type and assigns it, and unbind sets the same fields back to null.
 */
package com.ixleren.zan.set;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixleren.zan.R;

public class MyEditActivity$$ViewBinder<T extends MyEditActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout and names the field from the
   * description string, so bind fails at once rather than leaving a null field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup.
    View view;
    view = finder.findRequiredView(source, R.id.nick_text, "field 'nickText'");
    target.nickText = finder.castView(view, R.id.nick_text, "field 'nickText'");
    view = finder.findRequiredView(source, R.id.sing_text, "field 'singText'");
    target.singText = finder.castView(view, R.id.sing_text, "field 'singText'");
    view = finder.findRequiredView(source, R.id.sex_text, "field 'sexText'");
    target.sexText = finder.castView(view, R.id.sex_text, "field 'sexText'");
    view = finder.findRequiredView(source, R.id.wechat_text, "field 'wechatText'");
    target.wechatText = finder.castView(view, R.id.wechat_text, "field 'wechatText'");
    view = finder.findRequiredView(source, R.id.qq_text, "field 'qqText'");
    target.qqText = finder.castView(view, R.id.qq_text, "field 'qqText'");
    view = finder.findRequiredView(source, R.id.phone_text, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.phone_text, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.airpay_text, "field 'airpayText'");
    target.airpayText = finder.castView(view, R.id.airpay_text, "field 'airpayText'");
    view = finder.findRequiredView(source, R.id.headImage, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.headImage, "field 'headImage'");
  }

  /**
   * This must clear exactly the fields that bind set; a field added to bind but not here keeps its
   * view after unbind.
   */
  @Override public void unbind(T target) {
    target.nickText = null;
    target.singText = null;
    target.sexText = null;
    target.wechatText = null;
    target.qqText = null;
    target.phoneText = null;
    target.airpayText = null;
    target.headImage = null;
  }
}
