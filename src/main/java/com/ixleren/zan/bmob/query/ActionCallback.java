/*
 * Result hook for actions that return no data: success, or an error code and message.
 */
package com.ixleren.zan.bmob.query;

public abstract class ActionCallback {
	public abstract void onSuccess();
	public abstract void onError(int code, String msg);
}
