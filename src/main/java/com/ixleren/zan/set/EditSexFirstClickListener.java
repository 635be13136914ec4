/*
 * Passes each debounced click from a bound EditSexActivity view straight to the activity's onClick
 * with that same view.
 */
package com.ixleren.zan.set;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditSexFirstClickListener extends DebouncingOnClickListener {
    /**
     * Stored but never read here.
     */
    final EditSexActivity$$ViewBinder binder;
    final EditSexActivity activity;
    EditSexFirstClickListener(EditSexActivity$$ViewBinder binder, EditSexActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
