/*
 * Turns each Volley JSON reply into calls on an XListener. Replies from the delcdnbatch path go to
 * onSuccess whole; any other reply is read as an ApiResult envelope whose code picks onSuccess or
 * onFailure. Both branches then end in onFinish.
 */
package cn.bmob.v3.requestmanager;

import cn.bmob.v3.listener.XListener;

import com.android.volley.Response;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.StringReader;

import org.json.JSONObject;

final class ApiReplyListener implements Response.Listener<Object> {
	private final XListener listener;
	private final RequestInfo request;

	ApiReplyListener(RequestManager manager, RequestInfo request, XListener listener) {
		this.request = request;
		this.listener = listener;
	}

	@Override
	public final void onResponse(Object obj) {
		JSONObject object = (JSONObject) obj;
		// Only the URL path is compared, so the host and query string do not affect which branch
		// runs.
		if(cn.bmob.v3.core.helper.StringHelper.getPath(request.url).equals("/8/delcdnbatch")){
			JsonElement res = JsonParser.parseReader(new StringReader(object.toString()));
			listener.onSuccess(res);
		}else{
			ApiResult apiResult = (ApiResult) cn.bmob.v3.util.JsonUtils.fromJson(object.toString(), ApiResult.class);
			Result result = apiResult.getResult();
			if (result != null) {
				// Only code 200 counts as success; any other code and its message go to onFailure
				// unchanged.
				if (200 != result.getCode()) {
					listener.onFailure(result.getCode(), result.getMessage());
				} else {
					listener.onSuccess(apiResult.getData());
				}
			} else {
				// A reply without a result object fails with 9002, and the raw JSON text is passed
				// as the message.
				listener.onFailure(
						9002,
						object.toString());
			}
		}
		listener.onFinish();
	}
}
