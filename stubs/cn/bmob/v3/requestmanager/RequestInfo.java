/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.requestmanager;

import android.content.Context;

import cn.bmob.v3.util.PrefsHelper;

import java.util.Map;

/**
 * One API call: method, prefix ("init", or the server base that init stored, e.g. "api"), url
 * (the path, or the full URL for "init") and data (its "params" object is the call's params).
 */
public class RequestInfo {
	private static final String BMOB_HOST = "https://open.bmob.cn";

	public final int method;
	public final String prefix;
	public final String url;
	public final Map<String, Object> data;
	public final Object params;
	/** Full address: the stored base plus the path; the setting bmob.host replaces the Bmob host. */
	private final String address;

	public RequestInfo(Context context, int method, String prefix, String url, Map<String, Object> data) {
		this.method = method;
		this.prefix = prefix;
		this.url = url;
		this.data = data;
		this.params = data.get("params");
		String full = "init".equals(prefix) ? url : new PrefsHelper(context).get(prefix) + url;
		String host = System.getProperty("bmob.host");
		if (host != null && full.startsWith(BMOB_HOST)) {
			full = host + full.substring(BMOB_HOST.length());
		}
		address = full;
	}

	public String getUrl() {
		return address;
	}
}
