/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.datatype;

import java.util.List;

/**
 * The objects a query found, with the count of all matching ones.
 */
public class BmobQueryResult<T> {
	private final List<T> results;
	private final int count;

	public BmobQueryResult(List<T> results, int count) {
		this.results = results;
		this.count = count;
	}

	public List<T> getResults() {
		return results;
	}

	public int getCount() {
		return count;
	}
}
