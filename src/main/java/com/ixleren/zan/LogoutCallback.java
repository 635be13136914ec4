package com.ixleren.zan;

import com.ixleren.zan.bmob.User;
import com.ixleren.zan.bmob.query.ActionCallback;

class LogoutCallback extends ActionCallback {

    final MainActivity activity;

    LogoutCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * After a successful logout, initialized stays true while loggedIn is set false.
     */
    @Override
    public void onSuccess() {
        BaseApplication.initialized = true;
        BaseApplication.loggedIn = false;
    }

    @Override
    public void onError(int i, String s) {
        // On server error the local session is still cleared; any exception from logOut is ignored
        // so loggedIn is always reset.
        try {
            User.logOut(activity);
        } catch (Exception e) {
        }
        BaseApplication.loggedIn = false;
    }

}
