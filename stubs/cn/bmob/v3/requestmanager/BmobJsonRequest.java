/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.requestmanager;

import android.content.Context;

import cn.bmob.v3.util.BmobUtils;
import cn.bmob.v3.util.PreferenceStore;

import com.android.a.l;
import com.android.a.o;
import com.android.a.v;
import com.android.a.w;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs a call's data as JSON, with the app key and the session token (when logged in), and
 * hands the reply on as a JSONObject.
 */
public class BmobJsonRequest extends o<JSONObject> {
	private final w listener;
	private final byte[] body;

	public BmobJsonRequest(Context context, RequestInfo request, w listener, v errorListener) {
		super(request.method, request.getUrl(), errorListener);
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
	protected JSONObject parseNetworkResponse(l response) throws Exception {
		return new JSONObject(new String(response.b, StandardCharsets.UTF_8));
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		listener.onResponse(response);
	}
}
