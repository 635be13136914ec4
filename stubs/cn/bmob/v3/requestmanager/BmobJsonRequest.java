/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.requestmanager;

import android.content.Context;

import cn.bmob.v3.util.BmobUtils;
import cn.bmob.v3.util.PreferenceStore;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs a call's data as JSON, with the app key and the session token (when logged in), and
 * hands the reply on as a JSONObject. Replies are never cached.
 */
public class BmobJsonRequest extends Request<JSONObject> {
	private final Response.Listener<Object> listener;
	private final byte[] body;

	public BmobJsonRequest(Context context, RequestInfo request, Response.Listener<Object> listener, Response.ErrorListener errorListener) {
		super(request.method, request.getUrl(), errorListener);
		setShouldCache(false);
		this.listener = listener;
		JSONObject json = new JSONObject(request.data);
		try {
			json.put("appKey", BmobUtils.getAppKey(context));
			json.put("sessionToken", new PreferenceStore(context).getString("sessionToken", null));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		body = json.toString().getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public byte[] getBody() {
		return body;
	}

	@Override
	public String getBodyContentType() {
		return "application/json; charset=utf-8";
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			return Response.success(new JSONObject(new String(response.data, StandardCharsets.UTF_8)), null);
		} catch (JSONException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		listener.onResponse(response);
	}
}
