/*
 * Reports the result of the publish request from ReleaseActivity.submit on the activity's release
 * button, and closes the activity on success.
 */
package com.ixleren.zan.release;

import android.widget.Toast;

import com.ixleren.zan.bmob.query.ActionCallback;

/**
 * Result of the publish started by ReleaseActivity.submit.
 */
class PublishCallback extends ActionCallback {
    final ReleaseActivity activity;

    PublishCallback(ReleaseActivity releaseActivity) {
        super();
        this.activity = releaseActivity;
    }


    @Override
    public void onSuccess(){
        activity.releaseButton.setProgress(100);
        Toast.makeText(activity, "chengong!!", Toast.LENGTH_SHORT).show();
        // On success the activity closes right after the toast is shown.
        activity.finish();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Only the progress is reset; the error code and message are not shown.
        activity.releaseButton.setProgress(0);
    }
}
