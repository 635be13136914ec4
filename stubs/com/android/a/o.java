// Stand-in for the Bmob SDK's obfuscated Volley (com.android.a.o, Request).
package com.android.a;

import java.util.Collections;
import java.util.Map;

/**
 * A request: the queue runs it through its stack on a worker thread, parses the reply there and
 * delivers the result or the error on the main thread.
 */
public abstract class o<T> {
	private final int method;
	private final String url;
	private final v errorListener;
	private Object tag;

	/** method: 0 GET, 1 POST. */
	protected o(int method, String url, v errorListener) {
		this.method = method;
		this.url = url;
		this.errorListener = errorListener;
	}

	public int getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	public byte[] getBody() {
		return null;
	}

	public String getBodyContentType() {
		return "application/json; charset=utf-8";
	}

	public Map<String, String> getHeaders() {
		return Collections.emptyMap();
	}

	public o<?> setTag(Object tag) {
		this.tag = tag;
		return this;
	}

	public Object getTag() {
		return tag;
	}

	public int getTimeoutMs() {
		return 10000;
	}

	/** Runs on the worker thread. */
	protected abstract T parseNetworkResponse(l response) throws Exception;

	/** Runs on the main thread. */
	protected abstract void deliverResponse(T response);

	public void deliverError(ab error) {
		if (errorListener != null) {
			errorListener.onErrorResponse(error);
		}
	}
}
