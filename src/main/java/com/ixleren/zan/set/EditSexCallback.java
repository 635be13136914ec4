/*
 * Ends an EditSexActivity save: both outcomes dismiss the loading dialog, then success toasts and
 * finishes the activity.
 */
package com.ixleren.zan.set;

import com.ixleren.zan.bmob.query.ActionCallback;
import com.ixleren.zan.bmob.query.BmobActions;

class EditSexCallback extends ActionCallback {
    final EditSexActivity activity;
    EditSexCallback(EditSexActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess() {
        activity.dismissLoadingDialog();
        BmobActions.showToast("设置成功!!");
        activity.finish();
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissLoadingDialog();
        BmobActions.showToast("设置失败!!");
    }
}
