/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.listener;

/**
 * Result of a statistics query: a JSONArray of the result rows (e.g. {"_sumMoney": n}).
 */
public abstract class FindStatisticsListener extends AbsBaseListener {
	public abstract void onSuccess(Object result);

	public abstract void onFailure(int code, String msg);
}
