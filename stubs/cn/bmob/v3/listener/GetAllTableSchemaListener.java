/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.listener;

import cn.bmob.v3.datatype.BmobTableSchema;
import cn.bmob.v3.exception.BmobException;

import java.util.List;

/**
 * Result of a schema query for every table.
 */
public abstract class GetAllTableSchemaListener extends AbsBaseListener {
	public abstract void done(List<BmobTableSchema> schemas, BmobException e);
}
