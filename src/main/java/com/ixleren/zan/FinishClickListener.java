/*
 * Click listener that closes its BaseActivity; BaseActivity attaches it to the top bar's left
 * image.
 */
package com.ixleren.zan;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final BaseActivity activity;

    FinishClickListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
