/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/**
 * Result of an SMS request: the SMS id, or an error.
 */
public abstract class RequestSMSCodeListener extends AbsBaseListener {
	public abstract void done(Integer smsId, BmobException e);
}
