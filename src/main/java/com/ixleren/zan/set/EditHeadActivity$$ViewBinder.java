/*
 * Fills EditHeadActivity's imageView and gv from the views with those ids, casting each to its
 * field type, and clears both on unbind; if a view is missing, bind fails with a message naming
 * the field.
 */
package com.ixleren.zan.set;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixleren.zan.R;

public class EditHeadActivity$$ViewBinder<T extends EditHeadActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.gv = null;
  }
}
