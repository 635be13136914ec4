/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * One step of the SDK's init chain: a result or an error.
 */
public abstract class InternalListener {
	public abstract void done(Object result, BmobException e);

	public void internalDone(Object result, BmobException e) {
		done(result, e);
	}

	public void internalDone(BmobException e) {
		done(null, e);
	}
}
