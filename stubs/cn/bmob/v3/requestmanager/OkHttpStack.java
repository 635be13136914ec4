/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.requestmanager;

import com.android.a.a.k;
import com.android.a.l;
import com.android.a.o;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The HTTP stack of the request queue, done with OkHttp: a GET (method 0) or a POST of the body.
 */
public class OkHttpStack implements k {
	private final OkHttpClient client;

	public OkHttpStack(OkHttpClient client) {
		this.client = client;
	}

	@Override
	public l a(o<?> request) throws IOException {
		int timeout = request.getTimeoutMs();
		client.setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
		client.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
		client.setWriteTimeout(timeout, TimeUnit.MILLISECONDS);
		Request.Builder builder = new Request.Builder().url(request.getUrl());
		for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
			builder.header(header.getKey(), header.getValue());
		}
		if (request.getMethod() == 0) {
			builder.get();
		} else {
			byte[] body = request.getBody();
			builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), body == null ? new byte[0] : body));
		}
		Response response = client.newCall(builder.build()).execute();
		return new l(response.code(), response.body().bytes());
	}
}
