/*
 * Handles clicks on the header channel at a fixed index. Index 0 scrolls the main screen back to
 * its header. Indexes 1–5 start a screen through the adapter's context, and index 2 picks the
 * login screen when the user is not signed in. Any other index does nothing.
 */
package com.ixleren.out.adapter;

import android.content.Intent;
import android.view.View;

import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.MainActivity;
import com.ixleren.zan.my.LoginActivity;
import com.ixleren.zan.my.MyActivity;
import com.ixleren.zan.my.MyMsgActivity;
import com.ixleren.zan.my.MyReceiveActivity;
import com.ixleren.zan.my.MyReleaseActivity;
import com.ixleren.zan.release.ReleaseFirstActivity;

/**
 * 头部频道的点击 listener
 */
class HeaderChannelClickListener implements View.OnClickListener {
	final HeaderChannelAdapter adapter;
	/**
	 * Fixed when the listener is created. It chooses the action on every click.
	 */
	final int position;

	HeaderChannelClickListener(HeaderChannelAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (position == 0) {
			MainActivity.instance.scrollToHeader();
		} else {
			// Stays null for indexes outside 1–5, which skips startActivity.
			Intent intent = null;
			switch (position) {
				case 1:
					intent = new Intent(adapter.context, ReleaseFirstActivity.class);
					break;
				case 2:
					// Reads the app-wide login flag on each click, so a later login changes the
					// target without making a new listener.
					if (BaseApplication.loggedIn) {
						intent = new Intent(adapter.context, MyActivity.class);
					} else {
						intent = new Intent(adapter.context, LoginActivity.class);
					}
					break;
				case 3:
					intent = new Intent(adapter.context, MyMsgActivity.class);
					break;
				case 4:
					intent = new Intent(adapter.context, MyReceiveActivity.class);
					break;
				case 5:
					intent = new Intent(adapter.context, MyReleaseActivity.class);
					break;
			}
			if (intent != null)
				adapter.context.startActivity(intent);
		}
	}
}
