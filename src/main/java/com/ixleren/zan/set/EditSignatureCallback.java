/*
 * Ends an EditSignatureActivity save: both outcomes dismiss the loading dialog first, then success
 * toasts and finishes the activity.
 */
package com.ixleren.zan.set;

import com.ixleren.zan.bmob.query.ActionCallback;
import com.ixleren.zan.bmob.query.BmobActions;

class EditSignatureCallback extends ActionCallback {
    final EditSignatureActivity activity;
    EditSignatureCallback(EditSignatureActivity activity) {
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
