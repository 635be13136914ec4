/*
 * Click listener for MainActivity's "mine" button; it reads BaseApplication.loggedIn on each
 * click, so a log-in that completes later changes the target without re-creating the listener.
 */
package com.ixleren.zan;

import android.content.Intent;
import android.view.View;

import com.ixleren.zan.my.LoginActivity;
import com.ixleren.zan.my.MyActivity;

/**
 * Main screen "mine" button: LoginActivity until loggedIn is true, MyActivity after.
 */
class MainMineClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainMineClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        if (!BaseApplication.loggedIn) {
            intent = new Intent(activity, LoginActivity.class);
        } else {
            intent = new Intent(activity, MyActivity.class);
        }
        activity.startActivity(intent);
    }
}
