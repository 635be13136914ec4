/*
 * Handles the result of the login save. On failure it forwards the error. On success it writes the
 * password to the private "my" preferences, then queries the user by objectId.
 * UserLoginFindListener then reads this object's activity, user and callback to finish the login.
 */
package com.ixleren.zan.bmob.query;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.SaveListener;

import com.ixleren.zan.bmob.User;

/**
 * After login succeeds, stores password locally under a per-user key, then reloads the full user
 * row.
 */
final class LoginSaveListener extends SaveListener{

	final Activity activity;
	final User user;
	final String password;
	final ActionCallback callback;
	
	LoginSaveListener(Activity activity, User user, String password, ActionCallback callback){
		this.activity = activity;
		this.user = user;
		this.password = password;
		this.callback = callback;
	}
	
	@Override
	public void onFailure(int code, String msg) {		
		if(callback!=null){
			callback.onError(code, msg);
		}
	}

	@Override
	public void onSuccess() {
		SharedPreferences.Editor sp = activity.getSharedPreferences("my",Context.MODE_PRIVATE).edit();
		String username = user.getUsername();
		// Key example: user "abc" is stored under "usepabc", so each account on the device keeps
		// its own entry.
		sp.putString("usep"+username, password);
		// commit() writes to storage synchronously, before the query below starts.
		sp.commit();
		BmobQuery<User> query = new BmobQuery<User>();
		query.addWhereEqualTo("objectId", user.getObjectId());
		query.findObjects(activity, new UserLoginFindListener(this));
	}		
		
}
