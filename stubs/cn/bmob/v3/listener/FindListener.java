/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.listener;

import java.util.List;

/**
 * Result of a find: the objects turned into T.
 */
public abstract class FindListener<T> extends AbsBaseListener {
	public abstract void onSuccess(List<T> list);

	public abstract void onError(int code, String msg);
}
