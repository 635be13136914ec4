/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.datatype;

import java.io.Serializable;

/**
 * A relation field (many objects of another table). The app only declares such fields.
 */
public class BmobRelation implements Serializable {
}
