/*
 * Result hook for an action that returns one value: the value, or an error code and message.
 */
package com.ixleren.zan.bmob.query;

public abstract class ResultCallback<T> {
	public abstract void onSuccess(T result);
	public abstract void onError(int code, String msg);
}
