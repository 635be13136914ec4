/*
 * Top-bar click listener that BaseActivity attaches to the right image of each screen with
 * withTopBar set; loggedIn is read on every click, so the target follows the current log-in state.
 */
package com.ixleren.zan;

import android.content.Intent;
import android.view.View;

import com.ixleren.zan.my.LoginActivity;
import com.ixleren.zan.my.MyActivity;

/**
 * Top-bar "mine" button: opens LoginActivity until BaseApplication.loggedIn is true, after
 * which it opens MyActivity.
 */
class MineClickListener implements View.OnClickListener {

    final BaseActivity activity;

    MineClickListener(BaseActivity baseActivity) {
        activity = baseActivity;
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
