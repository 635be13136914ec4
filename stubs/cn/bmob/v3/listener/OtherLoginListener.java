/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.listener;

import org.json.JSONObject;

/**
 * Result of a log-in with authData: the authData that was sent.
 */
public abstract class OtherLoginListener extends AbsBaseListener {
	public abstract void onSuccess(JSONObject authData);

	public abstract void onFailure(int code, String msg);
}
