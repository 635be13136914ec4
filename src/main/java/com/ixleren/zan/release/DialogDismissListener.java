/*
 * Negative-button handler for the publish confirmation dialog: it only dismisses the dialog, and
 * it keeps the PublishClickListener that created it.
 */
package com.ixleren.zan.release;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final PublishClickListener parent;

    DialogDismissListener(PublishClickListener publishClickListener) {
        this.parent = publishClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
