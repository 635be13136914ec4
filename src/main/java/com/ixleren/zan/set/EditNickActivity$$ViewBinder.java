/*
 * Assigns the view with id edit_nick to EditNickActivity.editNick on bind and clears the field on
 * unbind; without that view, bind fails with a message naming the field.
 */
package com.ixleren.zan.set;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixleren.zan.R;

public class EditNickActivity$$ViewBinder<T extends EditNickActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_nick, "field 'editNick'");
    target.editNick = finder.castView(view, R.id.edit_nick, "field 'editNick'");
  }

  @Override public void unbind(T target) {
    target.editNick = null;
  }
}
