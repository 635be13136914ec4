/*
 * Wires EditActivity's @Bind fields. bind finds each view by id in the source, casts it to the
 * field's type and assigns it, and unbind clears the same three fields. EditActivity's
 * ButterKnife.bind and ButterKnife.unbind calls run these two methods.
 */
package com.ixleren.zan.set;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixleren.zan.R;

public class EditActivity$$ViewBinder<T extends EditActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headImage, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.headImage, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.edit1, "field 'edit1'");
    target.edit1 = finder.castView(view, R.id.edit1, "field 'edit1'");
  }

  @Override public void unbind(T target) {
    target.headImage = null;
    target.edit = null;
    target.edit1 = null;
  }
}
