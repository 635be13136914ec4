/*
 * Result hook for a query that returns a list: the list, or an error code and message.
 */
package com.ixleren.zan.bmob.query;

import java.util.List;

public abstract class ListCallback<T> {
	public abstract void onSuccess(List<T> list);
	public abstract void onError(int code, String msg);
}
