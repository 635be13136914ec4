/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.listener;

/**
 * Base of the public listener types; start and finish of a request are optional hooks.
 */
public abstract class AbsBaseListener {
	public void onStart() {
	}

	public void onFinish() {
	}
}
