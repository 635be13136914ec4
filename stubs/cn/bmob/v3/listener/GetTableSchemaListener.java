/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.listener;

import cn.bmob.v3.datatype.BmobTableSchema;
import cn.bmob.v3.exception.BmobException;

/**
 * Result of a schema query for one table.
 */
public abstract class GetTableSchemaListener extends AbsBaseListener {
	public abstract void done(BmobTableSchema schema, BmobException e);
}
