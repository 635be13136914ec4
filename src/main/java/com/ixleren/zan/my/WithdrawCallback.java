/*
 * Receives the result of the withdrawal record started by RmbOutSubmitClickListener. Success shows
 * a pending-review toast and finishes RmbOutActivity. Failure shows the error code and keeps the
 * screen open for another attempt.
 */
package com.ixleren.zan.my;

import com.ixleren.zan.bmob.query.ActionCallback;
import com.ixleren.zan.bmob.query.BmobActions;

class WithdrawCallback extends ActionCallback {
    WithdrawCallback(RmbOutSubmitClickListener listener) {
        this.listener = listener;
    }

    final RmbOutSubmitClickListener listener;

    @Override
    public void onSuccess() {
        BmobActions.showToast("提现成功，等待审核！！");
        listener.activity.finish();
    }

    @Override
    public void onError(int code, String msg) {
        BmobActions.showToast("提现失败！！" + code);
    }
}
