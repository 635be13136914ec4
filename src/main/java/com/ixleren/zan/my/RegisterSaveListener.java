/*
 * Handles the Bmob save for RegisterActivity. Success fills the progress button, asks the user to
 * log in and finishes the screen, returning to the one below. Failure resets the button and shows
 * a toast, leaving the form open for a retry. The failure code and message are not shown.
 */
package com.ixleren.zan.my;

import android.widget.Toast;

import cn.bmob.v3.listener.SaveListener;

import com.ixleren.zan.bmob.query.BmobActions;

class RegisterSaveListener extends SaveListener {
    RegisterSaveListener(RegisterActivity activity) {
        this.activity = activity;
    }
    final RegisterActivity activity;

    @Override
    public void onFailure(int code, String msg) {
        activity.registerButton.setProgress(0);
        Toast.makeText(activity, "注册失败!!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        activity.registerButton.setProgress(100);
        BmobActions.showToast("注册成功，请登录!!");
        activity.finish();
    }
}
