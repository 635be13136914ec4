/*
 * Handles the save of the current user's new inviter. On failure it shows the error message. On
 * success it shows the inviter label, hides the invite input and button, and then queries for the
 * user named admin, passing the result to InviteRewardListener. parent supplies the activity and
 * inviterNum, and users holds the lookup result from that step.
 */
package com.ixleren.zan.my;

import android.view.View;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.UpdateListener;

import com.ixleren.zan.bmob.User;
import com.ixleren.zan.bmob.query.BmobActions;

import java.util.List;

class MySonUpdateListener extends UpdateListener {
	final MySonInviteListener parent;
	final List<User> users;

	MySonUpdateListener(MySonInviteListener parent, List<User> users) {
		this.parent = parent;
		this.users = users;
	}

	@Override
	public void onFailure(int code, String msg) {
		BmobActions.showToast("错误了!" + msg);
		parent.activity.dismissLoadingDialog();
	}

	@Override
	public void onSuccess() {
		// The dialog closes before the admin query starts, so that query runs without it.
		parent.activity.dismissLoadingDialog();
		BmobActions.showToast("成功，请到邮箱领取奖励!");
		parent.activity.inviterView.setVisibility(View.VISIBLE);
		parent.activity.inviteButton.setVisibility(View.GONE);
		parent.activity.inviteInput.setVisibility(View.GONE);
		parent.activity.inviterView.setText("您的邀请人：" + parent.inviterNum);
		BmobQuery<User> query = new BmobQuery<User>();
		query.addWhereEqualTo("username", "admin");
		query.findObjects(parent.activity, new InviteRewardListener(this));// 查询admin
	}
}
