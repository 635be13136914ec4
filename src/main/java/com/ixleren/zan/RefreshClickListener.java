/*
 * Forwards clicks on the top bar's right text to the activity's onTitleRightClick hook, empty
 * unless overridden.
 */
package com.ixleren.zan;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final BaseActivity activity;

    RefreshClickListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleRightClick();
    }

}
