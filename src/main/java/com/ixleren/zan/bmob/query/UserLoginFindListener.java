/*
 * Last step of login: it stores the reloaded user in BaseApplication.currentUser and sets
 * loggedIn, then binds the device ID to one of the two device slots. If both slots hold other
 * devices, it reports 404, shows a toast, logs out and clears that shared state. Otherwise it
 * reports success and refreshes HeaderChannelAdapter. An empty or null result reports 404 and
 * leaves the shared state unchanged.
 */
package com.ixleren.zan.bmob.query;

import cn.bmob.v3.listener.FindListener;

import com.ixleren.out.adapter.HeaderChannelAdapter;
import com.ixleren.zan.BaseApplication;
import com.ixleren.zan.bmob.User;

import java.util.List;

class UserLoginFindListener extends FindListener<User>{

	final LoginSaveListener parent;
	
	UserLoginFindListener(LoginSaveListener parent){
		this.parent = parent;
	}
	@Override
	public void onError(int code, String msg) {
		if(parent.callback!=null){
			parent.callback.onError(code, msg);
		}		
	}

	@Override
	public void onSuccess(List<User> list) {
		boolean needStart = true;
		if(list!=null&&list.size()>0){
			BaseApplication.currentUser = list.get(0);
			BaseApplication.loggedIn = true;
			// A slot value shorter than six characters is treated as empty, so the slot can be
			// reused below.
			if(BaseApplication.currentUser.getIMEI1()!=null&&BaseApplication.currentUser.getIMEI1().length()<6){
				BaseApplication.currentUser.setIMEI1(null);
			}
			if(BaseApplication.currentUser.getIMEI2()!=null&&BaseApplication.currentUser.getIMEI2().length()<6){
				BaseApplication.currentUser.setIMEI2(null);
			}
			// 每个账号最多绑定两台设备
			if(BaseApplication.deviceId.length()>6){
				if(BaseApplication.currentUser.getIMEI1()==null){
					BaseApplication.currentUser.setIMEI1(BaseApplication.deviceId);
					// Saved with no listener; success is reported without waiting for this update.
					BaseApplication.currentUser.update(parent.activity);
				}else if(BaseApplication.currentUser.getIMEI1().equals(BaseApplication.deviceId)){
					// 已绑定的设备
				}else if(BaseApplication.currentUser.getIMEI2()==null){
					BaseApplication.currentUser.setIMEI2(BaseApplication.deviceId);
					BaseApplication.currentUser.update(parent.activity);
				}else if(BaseApplication.currentUser.getIMEI1().equals(BaseApplication.deviceId)){
					// 已绑定的设备
				}else if(BaseApplication.currentUser.getIMEI2().equals(BaseApplication.deviceId)){
					// 已绑定的设备
				}else{
					// Reached when both slots are set and neither matches, for example IMEI1
					// "AAAAAAAA", IMEI2 "BBBBBBBB" and device "CCCCCCCC".
					needStart = false;
					if(parent.callback!=null){
						parent.callback.onError(404,"登录失败" );
					}
					BmobActions.showToast("登太多设备了!");
					// Any exception from logOut is swallowed, so the shared state below is still
					// cleared.
					try {
						BaseApplication.currentUser.logOut(parent.activity);
					} catch (Exception e) {
					}
					BaseApplication.currentUser = null;
					BaseApplication.loggedIn = false;
				}
			}
			
			
			
			// Skipped after a refused login, so the caller never gets both onError and onSuccess.
			if(needStart){
				if(parent.callback!=null){
					parent.callback.onSuccess();
				}			
				HeaderChannelAdapter.changeTip(parent.activity);
			}
		}else{
			if(parent.callback!=null){
				parent.callback.onError(404,"登录失败" );
			}
		}
	}			
}
