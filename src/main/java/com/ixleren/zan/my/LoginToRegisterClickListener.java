/*
 * Opens RegisterActivity without finishing LoginActivity, so the login screen stays on the back
 * stack when RegisterSaveListener finishes after a successful registration.
 */
package com.ixleren.zan.my;

import android.content.Intent;
import android.view.View;

class LoginToRegisterClickListener implements View.OnClickListener {
    LoginToRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    final LoginActivity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }
}
