/*
 * Checks the register form before calling activity.register(). The passwords must match first;
 * then the name and the password must each have at least 6 characters.
 */
package com.ixleren.zan.my;

import android.view.View;

import com.ixleren.zan.bmob.query.BmobActions;

class RegisterClickListener implements View.OnClickListener {
    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }
    final RegisterActivity activity;

    @Override
    public void onClick(View v) {
        if (!activity.passwordInput.getText().toString().trim().equals(activity.confirmInput.getText().toString().trim())) {
            BmobActions.showToast("密码不一样呢!");
        } else if (activity.nameInput.getText().toString().trim().length() < 6 || activity.passwordInput.getText().toString().trim().length() < 6) {
            BmobActions.showToast("账户密码最少6位!");
        } else {
            activity.register();
        }
    }
}
