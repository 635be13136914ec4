/*
 * Positive-button handler of the publish confirmation dialog: it reaches the release screen
 * through the PublishClickListener it holds and calls submit.
 */
package com.ixleren.zan.release;

import android.content.DialogInterface;

/**
 * 最终发布点击事件监听类
 */
class PublishConfirmListener implements DialogInterface.OnClickListener {
    final PublishClickListener parent;

    PublishConfirmListener(PublishClickListener publishClickListener) {
        this.parent = publishClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.submit();
    }
}
