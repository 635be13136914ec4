/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Result of a password reset by SMS code; a null exception means success.
 */
public abstract class ResetPasswordByCodeListener extends AbsBaseListener {
	public abstract void done(BmobException e);
}
