/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.requestmanager;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

/**
 * A reply envelope {"result":{"code","message"},"data":...}, read with Gson.
 */
public class ApiResult {
	private Result result;
	private JsonElement data;

	public Result getResult() {
		return result;
	}

	public JsonElement getData() {
		return data == null ? JsonNull.INSTANCE : data;
	}
}
