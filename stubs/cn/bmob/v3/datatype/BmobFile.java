/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.datatype;

import java.io.Serializable;

/**
 * A file field. Its fields are its JSON form: {"__type":"File","filename":...,"url":...}.
 */
public class BmobFile implements Serializable {
	private String __type = "File";
	private String filename;
	private String url;
}
