/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.datatype;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A date field. Its fields are its JSON form: {"__type":"Date","iso":"yyyy-MM-dd HH:mm:ss"}.
 */
public class BmobDate implements Serializable {
	private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

	private String __type = "Date";
	private String iso;

	public BmobDate(Date date) {
		iso = new SimpleDateFormat(FORMAT).format(date);
	}

	/** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time, 0 if it can't be read. */
	public static long getTimeStamp(String date) {
		try {
			return new SimpleDateFormat(FORMAT).parse(date).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}
}
