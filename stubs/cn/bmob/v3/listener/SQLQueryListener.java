/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.listener;

import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;

/**
 * Result of a query with count: the objects and the count, or an error.
 */
public abstract class SQLQueryListener<T> extends AbsBaseListener {
	public abstract void done(BmobQueryResult<T> result, BmobException e);
}
