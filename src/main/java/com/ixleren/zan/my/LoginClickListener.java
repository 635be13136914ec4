/*
 * Forwards each click on its attached view to the owning activity's login method.
 */
package com.ixleren.zan.my;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.login();
	}
}
