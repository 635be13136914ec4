/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Result of an SMS code check; a null exception means the code was accepted.
 */
public abstract class VerifySMSCodeListener extends AbsBaseListener {
	public abstract void done(BmobException e);
}
