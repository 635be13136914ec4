/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.listener;

import cn.bmob.v3.datatype.BmobSmsState;
import cn.bmob.v3.exception.BmobException;

/**
 * Result of an SMS state query.
 */
public abstract class QuerySMSStateListener extends AbsBaseListener {
	public abstract void done(BmobSmsState state, BmobException e);
}
