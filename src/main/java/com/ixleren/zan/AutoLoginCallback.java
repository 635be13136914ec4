package com.ixleren.zan;

import com.ixleren.zan.bmob.User;
import com.ixleren.zan.bmob.query.ActionCallback;

/**
 * Ends the automatic log-in that MainActivity starts; both outcomes clear loggingIn, so no screen
 * keeps waiting on it.
 */
class AutoLoginCallback extends ActionCallback {

    final MainActivity activity;

    AutoLoginCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * After a successful automatic log-in, loggedIn is set true and loggingIn false.
     */
    @Override
    public void onSuccess() {
        BaseApplication.loggedIn = true;
        BaseApplication.loggingIn = false;
    }

    @Override
    public void onError(int code, String msg) {
        // On server error the local session is still cleared; any exception from logOut is ignored
        // so loggingIn is always reset.
        try {
            User.logOut(activity);
        } catch (Exception e) {
        }
        BaseApplication.loggingIn = false;
    }

}
