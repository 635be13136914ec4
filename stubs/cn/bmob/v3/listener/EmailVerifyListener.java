/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.listener;

/**
 * Result of an e-mail verify request.
 */
public abstract class EmailVerifyListener extends AbsBaseListener {
	public abstract void onSuccess();

	public abstract void onFailure(int code, String msg);
}
