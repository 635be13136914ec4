/*
 * Ends a login attempt for LoginActivity. Success fills the progress button, sets loggedIn and
 * replaces the login screen with MyActivity. Failure resets the button, shows the error text and
 * logs out. Both paths clear loggingIn.
 */
package com.ixleren.zan.my;

import android.content.Intent;

import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.bmob.User;
import com.ixleren.zan.bmob.query.ActionCallback;
import com.ixleren.zan.bmob.query.BmobActions;

class LoginCallback extends ActionCallback {
    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }
    final LoginActivity activity;


    @Override
    public void onSuccess() {
        activity.loginButton.setProgress(100);
        BaseApplication.loggedIn = true;
        BaseApplication.loggingIn = false;
        Intent intent = new Intent(activity, MyActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(int code, String msg) {
        activity.loginButton.setProgress(0);
        BmobActions.showToast("登录失败!!" + msg);
        // Any exception from logOut is swallowed so that loggingIn is still cleared below.
        try {
            User.logOut(activity);
        } catch (Exception e) {
        }
        BaseApplication.loggingIn = false;
    }
}
