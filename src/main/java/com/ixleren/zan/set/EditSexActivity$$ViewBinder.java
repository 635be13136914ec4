/*
 * Wires EditSexActivity's two labels and two check icons. Each label is bound to its field and
 * given a DebouncingOnClickListener whose doClick passes the tapped view to the activity's
 * onClick, matching its @OnClick ids. The icon ids differ from their field names: imageView1 fills
 * manIcon and imageView fills womanIcon. unbind nulls all four fields but leaves the click
 * listeners on the views.
 */
package com.ixleren.zan.set;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.ixleren.zan.R;

public class EditSexActivity$$ViewBinder<T extends EditSexActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the method, since this view is used for both.
    view = finder.findRequiredView(source, R.id.textViewMan, "field 'textViewMan' and method 'onClick'");
    target.textViewMan = finder.castView(view, R.id.textViewMan, "field 'textViewMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.textViewWoman, "field 'textViewWoman' and method 'onClick'");
    target.textViewWoman = finder.castView(view, R.id.textViewWoman, "field 'textViewWoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView1, "field 'manIcon'");
    target.manIcon = finder.castView(view, R.id.imageView1, "field 'manIcon'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'womanIcon'");
    target.womanIcon = finder.castView(view, R.id.imageView, "field 'womanIcon'");
  }

  @Override public void unbind(T target) {
    target.textViewMan = null;
    target.textViewWoman = null;
    target.manIcon = null;
    target.womanIcon = null;
  }
}
