/*
 * Handles taps on the release button. A logged-in user gets a confirmation dialog whose positive
 * button leads to ReleaseActivity.submit; anyone else gets a toast and is sent to LoginActivity.
 */
package com.ixleren.zan.release;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.R;
import com.ixleren.zan.my.LoginActivity;

/**
 * Publish button handler: confirms with a dialog when logged in, otherwise sends the user to
 * login.
 */
class PublishClickListener implements View.OnClickListener {
    final ReleaseActivity activity;

    PublishClickListener(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(BaseApplication.loggedIn){
            // The dialog body is inflated with the activity's inflater, which
            // ReleaseActivity.onPreCreate sets.
            View itemLayout  = activity.inflater.inflate(R.layout.itme_less_data_layout, null);
            new AlertDialog.Builder(activity).setView(itemLayout)
                    .setPositiveButton("确定", new PublishConfirmListener(this))
                    .setNegativeButton("取消", new DialogDismissListener(this))
                    .show();
        }
        else{
            Toast.makeText(activity, "请先登录!!", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, LoginActivity.class);
            // The release screen is not finished, so it stays on the back stack under the login
            // screen.
            activity.startActivity(intent);
        }
    }
}
