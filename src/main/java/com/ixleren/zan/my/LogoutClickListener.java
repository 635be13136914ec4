/*
 * Makes logout on MyActivity take two taps. The first tap relabels the button and opens a confirm
 * window that LogoutResetRunnable closes after 1500 ms. A second tap inside that window stores a
 * per-user preference, logs out and closes the screen. logoutTapCount on the activity is the
 * shared state.
 */
package com.ixleren.zan.my;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.bmob.User;

class LogoutClickListener implements View.OnClickListener {
    LogoutClickListener(MyActivity activity) {
        this.activity = activity;
    }

    final MyActivity activity;

    @Override
    public void onClick(View v) {
        if (activity.logoutTapCount == 0) {
            activity.logoutButton.setText("再点一次确认");
            activity.logoutTapCount = 1;
            activity.handler2.postDelayed(new LogoutResetRunnable(this), 1500);
        } else if (activity.logoutTapCount == 1) {
            SharedPreferences sharedPref = activity.getSharedPreferences(
                    "my", Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
            // The key is built from currentUser's username, so this runs while currentUser is
            // still set, before User.logOut.
            sharedPrefEditor.putString("usep" + BaseApplication.currentUser.getUsername(), "rain");
            sharedPrefEditor.commit();
            User.logOut(activity);
            BaseApplication.loggedIn = false;
            activity.finish();
        }
    }
}
