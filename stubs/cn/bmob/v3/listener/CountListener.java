/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.listener;

/**
 * Result of a count query.
 */
public abstract class CountListener extends AbsBaseListener {
	public abstract void onSuccess(int count);

	public abstract void onFailure(int code, String msg);
}
