/*
 * Sign-up screen. A RegisterClickListener handles clicks on the process button. register builds a
 * new User from the trimmed name and password fields plus default avatar, signature and sex,
 * stores it as BaseApplication.currentUser before the server answers, and calls signUp with a
 * RegisterSaveListener.
 */
package com.ixleren.zan.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixleren.out.processbutton.iml.ActionProcessButton;
import com.ixleren.zan.BaseActivity;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;
import com.ixleren.zan.bmob.User;

public class RegisterActivity extends BaseActivity {

    ActionProcessButton registerButton = null;
    EditText nameInput = null;
    EditText passwordInput = null;
    EditText confirmInput = null;

    final void register() {
        registerButton.setProgress(12);
        // currentUser is replaced at once, so it holds this unsaved user even if signUp later
        // fails.
        BaseApplication.currentUser = new User();
        BaseApplication.currentUser.setUsername(nameInput.getText().toString().trim());
        // Username and nick both start as the same trimmed name.
        BaseApplication.currentUser.setNick(nameInput.getText().toString().trim());
        BaseApplication.currentUser.setPassword(passwordInput.getText().toString().trim());
        // "0" is the avatar index the task adapters parse, giving the first entry of avatarResIds.
        BaseApplication.currentUser.setHeadPicUrl("0");
        BaseApplication.currentUser.setSignature("任务赚，任性赚!");
        BaseApplication.currentUser.setSex(0);
        BaseApplication.currentUser.signUp(RegisterActivity.this, new RegisterSaveListener(this));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.register);
        withTopBar = true;
        registerButton = (ActionProcessButton)findViewById(R.id.registerButton);
        nameInput = (EditText)findViewById(R.id.registerName);
        passwordInput = (EditText)findViewById(R.id.registerPassword);
        confirmInput = (EditText)findViewById(R.id.registerPassword1);
        registerButton.setMode(ActionProcessButton.Mode.ENDLESS);
        registerButton.setOnClickListener(new RegisterClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText("注册");
        rightImage.setVisibility(View.GONE);
    }
}
