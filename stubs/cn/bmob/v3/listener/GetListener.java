/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.listener;

/**
 * Result of a query for one object.
 */
public abstract class GetListener<T> extends AbsBaseListener {
	public abstract void onSuccess(T object);

	public abstract void onFailure(int code, String msg);
}
