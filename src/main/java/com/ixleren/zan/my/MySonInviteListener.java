/*
 * Handles the lookup of an entered inviter number. If the first found user has the current
 * username as its father number, the pairing is refused. Otherwise the current user's father
 * number becomes inviterNum and is saved, and MySonUpdateListener handles the save result. Each
 * other outcome shows a toast and closes the loading dialog.
 */
package com.ixleren.zan.my;

import cn.bmob.v3.listener.FindListener;

import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.bmob.User;
import com.ixleren.zan.bmob.query.BmobActions;

import java.util.List;

class MySonInviteListener extends FindListener<User> {
	final MySonMainActivity activity;
	final String inviterNum;

	MySonInviteListener(MySonMainActivity activity, String inviterNum) {
		this.activity = activity;
		this.inviterNum = inviterNum;
	}

	@Override
	public void onError(int code, String msg) {
		BmobActions.showToast("填错了吧!");
		activity.dismissLoadingDialog();
	}

	@Override
	public void onSuccess(List<User> users) {
		// A null or empty result means no user matched the entry.
		if (users != null && users.size() >= 1) {
			// For example, if the current user is "A" and the found user's father number is "A",
			// the refusal toast shows.
			if (users.get(0).getFatherNumString() != null && users.get(0).getFatherNumString().equals(BaseApplication.currentUser.getUsername()))
			{
				BmobActions.showToast("不能是邀请过自己的人!");
				activity.dismissLoadingDialog();
			} else {// 直接grant
				// The dialog stays open here; MySonUpdateListener closes it when the save returns.
				BaseApplication.currentUser.setFatherNumString(inviterNum);
				BaseApplication.currentUser.update(activity, new MySonUpdateListener(this, users));
			}
		} else {
			BmobActions.showToast("填错了吧!");
			activity.dismissLoadingDialog();
		}
	}
}
