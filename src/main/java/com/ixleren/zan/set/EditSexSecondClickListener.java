/*
 * Hands a debounced click on a bound EditSexActivity view to the activity's onClick, the same path
 * the first listener uses.
 */
package com.ixleren.zan.set;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditSexSecondClickListener extends DebouncingOnClickListener {
    /**
     * Stored only; doClick never reads it.
     */
    final EditSexActivity$$ViewBinder binder;
    final EditSexActivity activity;
    EditSexSecondClickListener(EditSexActivity$$ViewBinder binder, EditSexActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
