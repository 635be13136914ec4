/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Result of a log-in: the user turned into T, or an error.
 */
public abstract class LogInListener<T> extends AbsBaseListener {
	public abstract void done(T user, BmobException e);
}
