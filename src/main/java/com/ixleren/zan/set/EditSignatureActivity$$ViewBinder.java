/*
 * Assigns the view with id textView to EditSignatureActivity.editSing on bind and clears it on
 * unbind; bind fails with a message naming the field if the view is missing.
 */
package com.ixleren.zan.set;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixleren.zan.R;

public class EditSignatureActivity$$ViewBinder<T extends EditSignatureActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'editSing'");
    target.editSing = finder.castView(view, R.id.textView, "field 'editSing'");
  }

  @Override public void unbind(T target) {
    target.editSing = null;
  }
}
