/*
 * Login screen. initContent binds the name and password fields, gives the button a
 * LoginClickListener and the register text a LoginToRegisterClickListener. login() replaces the
 * application-wide current user with a new User holding the trimmed name and password and sets the
 * loggingIn flag. It then asks BmobActions to log in, and LoginCallback receives the result.
 */
package com.ixleren.zan.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixleren.out.processbutton.iml.ActionProcessButton;
import com.ixleren.out.processbutton.iml.ActionProcessButton.Mode;
import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.User;
import com.ixleren.zan.bmob.query.BmobActions;

public class LoginActivity extends BaseActivity {
    ActionProcessButton loginButton = null;
    private TextView registerButton = null;
    private EditText loginNameInput = null;
    private EditText loginPasswordInput = null;

    final void login() {
        loginButton.setProgress(12);
        // The shared current user is overwritten before the request returns. Other code reading
        // BaseApplication.currentUser sees this new object while the login is pending.
        BaseApplication.currentUser = new User();
        BaseApplication.currentUser.setUsername(loginNameInput.getText().toString().trim());
        BaseApplication.currentUser.setPassword(loginPasswordInput.getText().toString().trim());
        BaseApplication.loggingIn = true;
        // The password is read and trimmed again for this call, so it matches what was set on the
        // user.
        BmobActions.loginUser(this, BaseApplication.currentUser, loginPasswordInput.getText().toString().trim(), new
                LoginCallback(this));
    }

    @Override
    protected void initContent(final Bundle savedInstanceState) {
        setContentView(R.layout.login);
        withTopBar = true;
        loginButton = (ActionProcessButton) findViewById(R.id.loginButton);
        registerButton = (TextView) findViewById(R.id.registerButton);
        loginNameInput = (EditText) findViewById(R.id.loginName);
        loginPasswordInput = (EditText) findViewById(R.id.loginPassword);
        // ENDLESS mode is set once here, before any click can call login().
        loginButton.setMode(Mode.ENDLESS);
        loginButton.setOnClickListener(new LoginClickListener(this));
        registerButton.setOnClickListener(new LoginToRegisterClickListener(this));
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate only adjusts the top bar from the base class: it hides the right icon and sets
        // the title.
        rightImage.setVisibility(View.GONE);
        titleText.setText("登录");
    }
}
