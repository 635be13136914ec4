/*
 * Opens activity.qqChatUrl with an ACTION_VIEW intent, then finishes RmbInActivity so that going
 * back skips it.
 */
package com.ixleren.zan.my;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RmbInOpenClickListener implements View.OnClickListener {
    RmbInOpenClickListener(RmbInActivity activity) {
        this.activity = activity;
    }
    final RmbInActivity activity;

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(
                Intent.ACTION_VIEW, Uri.parse(activity.qqChatUrl)));
        activity.finish();
    }
}
