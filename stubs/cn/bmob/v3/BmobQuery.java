/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3;

import android.content.Context;
import android.text.TextUtils;

import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.FindStatisticsListener;
import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.requestmanager.RequestInfo;
import cn.bmob.v3.requestmanager.RequestManager;
import cn.bmob.v3.util.JsonUtils;

import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A query on one table: conditions, order, include, skip and limit, sent to /8/find. The table of
 * findObjects is the type argument of the listener's FindListener.
 */
public class BmobQuery<T> {
	private final Map<String, Object> where = new HashMap<>();
	private final Map<String, Object> options = new HashMap<>();

	/** Equal to value; a BmobObject is compared by its objectId. */
	public void addWhereEqualTo(String key, Object value) {
		where.put(key, JsonUtils.toJsonValue(value));
	}

	public void addWhereNotEqualTo(String key, Object value) {
		condition(key, "$ne", value);
	}

	public void addWhereGreaterThan(String key, Object value) {
		condition(key, "$gt", value);
	}

	public void addWhereGreaterThanOrEqualTo(String key, Object value) {
		condition(key, "$gte", value);
	}

	public void addWhereLessThan(String key, Object value) {
		condition(key, "$lt", value);
	}

	public void addWhereLessThanOrEqualTo(String key, Object value) {
		condition(key, "$lte", value);
	}

	/** Several comparisons on one key are kept together, e.g. {"$gte": a, "$lt": b}. */
	@SuppressWarnings("unchecked")
	private void condition(String key, String op, Object value) {
		Object old = where.get(key);
		Map<String, Object> ops = old instanceof Map ? (Map<String, Object>) old : new HashMap<>();
		ops.put(op, JsonUtils.toJsonValue(value));
		where.put(key, ops);
	}

	/** Comma list of fields, "-" for descending, e.g. "price,-createdAt". */
	public void order(String order) {
		options.put("order", order);
	}

	/** Pointer fields to fill with their objects, e.g. "author[username|headPicUrl]". */
	public void include(String include) {
		options.put("include", include);
	}

	public void setSkip(int skip) {
		options.put("skip", skip);
	}

	public void setLimit(int limit) {
		options.put("limit", limit);
	}

	/** Fields to sum with findStatistics; the row has "_sum" + the capitalised name. */
	public void sum(String[] fields) {
		options.put("sum", TextUtils.join(",", fields));
	}

	/** Finds the rows; RequestManager turns them into the listener's type. */
	public void findObjects(Context context, FindListener<T> listener) {
		Type type = Object.class;
		for (Class<?> c = listener.getClass(); c != FindListener.class; c = c.getSuperclass()) {
			Type s = c.getGenericSuperclass();
			if (s instanceof ParameterizedType && ((ParameterizedType) s).getRawType() == FindListener.class) {
				type = ((ParameterizedType) s).getActualTypeArguments()[0];
			}
		}
		Class<?> table = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
		RequestManager manager = RequestManager.getInstance(context);
		manager.setRequest(find(context, table, options));
		manager.fetchList(type, listener, false);
	}

	/** Counts the rows that match. */
	public void count(Context context, Class<T> clazz, final CountListener listener) {
		Map<String, Object> data = new HashMap<>(options);
		data.put("count", 1);
		data.put("limit", 0);
		RequestManager.getInstance(context).enqueue(find(context, clazz, data), new XListener() {
			@Override
			public void onSuccess(JsonElement response) {
				listener.onSuccess(((JSONObject) JsonUtils.parse(response.toString())).optInt("count"));
			}

			@Override
			public void onFailure(int code, String msg) {
				listener.onFailure(code, msg);
			}
		});
	}

	/** Runs the sums; the listener gets the result rows as a JSONArray. */
	public void findStatistics(Context context, Class<?> clazz, final FindStatisticsListener listener) {
		RequestManager.getInstance(context).enqueue(find(context, clazz, options), new XListener() {
			@Override
			public void onSuccess(JsonElement response) {
				listener.onSuccess(((JSONObject) JsonUtils.parse(response.toString())).optJSONArray("results"));
			}

			@Override
			public void onFailure(int code, String msg) {
				listener.onFailure(code, msg);
			}
		});
	}

	private RequestInfo find(Context context, Class<?> table, Map<String, Object> data) {
		Map<String, Object> query = new HashMap<>(data);
		query.put("where", where);
		Map<String, Object> params = new HashMap<>();
		params.put("c", BmobObject.tableOf(table));
		params.put("data", query);
		return BmobObject.request(context, "/8/find", params);
	}
}
