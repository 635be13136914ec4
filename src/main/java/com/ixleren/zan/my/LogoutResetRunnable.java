/*
 * LogoutClickListener posts this after its first tap. It restores the button label and sets
 * logoutTapCount back to 0, so the next tap starts over.
 */
package com.ixleren.zan.my;

class LogoutResetRunnable implements Runnable {
    LogoutResetRunnable(LogoutClickListener clickListener) {
        listener = clickListener;
    }

    final LogoutClickListener listener;

    @Override
    public void run() {
        listener.activity.logoutButton.setText("退出登录");
        listener.activity.logoutTapCount = 0;
    }
}
