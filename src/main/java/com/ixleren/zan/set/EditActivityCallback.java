/*
 * Ends an EditActivity save: both outcomes dismiss its loading dialog, then success toasts and
 * finishes the screen.
 */
package com.ixleren.zan.set;

import com.ixleren.zan.bmob.query.ActionCallback;
import com.ixleren.zan.bmob.query.BmobActions;

class EditActivityCallback extends ActionCallback {
    final EditActivity activity;
    EditActivityCallback(EditActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess() {
        activity.dismissLoadingDialog();
        BmobActions.showToast("号码设置成功!!");
        activity.finish();
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissLoadingDialog();
        BmobActions.showToast(msg);
    }
}
