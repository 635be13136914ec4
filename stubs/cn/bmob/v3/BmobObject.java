/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.AbsBaseListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.requestmanager.RequestInfo;
import cn.bmob.v3.requestmanager.RequestManager;
import cn.bmob.v3.util.JsonUtils;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A row of a table. The table is the class's simple name ("_User" for users); the fields of a
 * subclass are the row's data. objectId, createdAt and updatedAt are set by the server.
 */
public class BmobObject implements Serializable {
	private String objectId;
	private String createdAt;
	private String updatedAt;
	/** Increments to send with the next update. */
	private transient Map<String, Number> increments;

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	/** "yyyy-MM-dd HH:mm:ss" */
	public String getCreatedAt() {
		return createdAt;
	}

	/** "yyyy-MM-dd HH:mm:ss" */
	public String getUpdatedAt() {
		return updatedAt;
	}

	public String getTableName() {
		return tableOf(getClass());
	}

	static String tableOf(Class<?> c) {
		return BmobUser.class.isAssignableFrom(c) ? "_User" : c.getSimpleName();
	}

	public void save(Context context) {
		save(context, null);
	}

	/** Creates the row; on success this object has its objectId and times. */
	public void save(Context context, SaveListener listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("c", getTableName());
		params.put("data", JsonUtils.toFields(this));
		RequestManager.getInstance(context).enqueue(request(context, "/8/create", params), reply(listener));
	}

	/** Adds amount to a number field with the next update. */
	public void increment(String key, Number amount) {
		if (increments == null) {
			increments = new LinkedHashMap<>();
		}
		increments.put(key, amount);
	}

	public void update(Context context) {
		update(context, objectId, null);
	}

	public void update(Context context, UpdateListener listener) {
		update(context, objectId, listener);
	}

	/** Sends the non-null fields and the increments to row objectId. */
	public void update(Context context, String objectId, UpdateListener listener) {
		JSONObject data = JsonUtils.toFields(this);
		if (increments != null) {
			try {
				for (Map.Entry<String, Number> e : increments.entrySet()) {
					data.put(e.getKey(), new JSONObject().put("__op", "Increment").put("amount", e.getValue()));
				}
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
			increments = null;
		}
		Map<String, Object> params = new HashMap<>();
		params.put("c", getTableName());
		params.put("objectId", objectId);
		params.put("data", data);
		RequestManager.getInstance(context).enqueue(request(context, "/8/update", params), reply(listener));
	}

	/** An "api" call of path with params. */
	static RequestInfo request(Context context, String path, Map<String, Object> params) {
		Map<String, Object> data = new HashMap<>();
		data.put("params", new JSONObject(params));
		return new RequestInfo(context, 1, "api", path, data);
	}

	/** Takes objectId and the times from a reply or a stored row, where present. */
	void take(JSONObject data) {
		objectId = data.optString("objectId", objectId);
		createdAt = data.optString("createdAt", createdAt);
		updatedAt = data.optString("updatedAt", data.optString("createdAt", updatedAt));
	}

	/** Hands a save or update reply to its SaveListener or UpdateListener (or to none). */
	private XListener reply(final AbsBaseListener listener) {
		return new XListener() {
			@Override
			public void onSuccess(JsonElement response) {
				take((JSONObject) JsonUtils.parse(response.toString()));
				if (listener instanceof SaveListener) {
					((SaveListener) listener).onSuccess();
				} else if (listener instanceof UpdateListener) {
					((UpdateListener) listener).onSuccess();
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				if (listener instanceof SaveListener) {
					((SaveListener) listener).onFailure(code, msg);
				} else if (listener instanceof UpdateListener) {
					((UpdateListener) listener).onFailure(code, msg);
				}
			}
		};
	}
}
