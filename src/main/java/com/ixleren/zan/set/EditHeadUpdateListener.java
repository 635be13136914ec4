/*
 * Receives the Bmob update result for EditHeadActivity and closes its loading dialog on either
 * outcome; success finishes the screen before toasting, while failure toasts and stays.
 */
package com.ixleren.zan.set;

import cn.bmob.v3.listener.UpdateListener;

import com.ixleren.zan.bmob.query.BmobActions;

class EditHeadUpdateListener extends UpdateListener {
    final EditHeadActivity activity;
    EditHeadUpdateListener(EditHeadActivity activity) {
         this.activity=activity;
    }

    @Override
    public void onFailure(int exceptionCode, String exceptionMSG) {
        activity.dismissLoadingDialog();
        BmobActions.showToast("设置失败!!");
    }
    @Override
    public void onSuccess() {
        activity.dismissLoadingDialog();
        activity.finish();
        BmobActions.showToast("设置成功!!");
    }
}
