/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.datatype;

import java.util.Map;

/**
 * Structure of one table: its name and, for each field, the field's attributes.
 */
public class BmobTableSchema {
	private final String className;
	private final Map<String, Map<String, Object>> fields;

	public BmobTableSchema(String className, Map<String, Map<String, Object>> fields) {
		this.className = className;
		this.fields = fields;
	}

	public String getClassName() {
		return className;
	}

	public Map<String, Map<String, Object>> getFields() {
		return fields;
	}
}
