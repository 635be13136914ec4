/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.requestmanager;

import cn.bmob.v3.listener.XListener;

/**
 * A request waiting for the SDK's init, with its listener.
 */
public class PendingRequest {
	private final RequestInfo request;
	private final XListener listener;

	public PendingRequest(RequestInfo request, XListener listener) {
		this.request = request;
		this.listener = listener;
	}

	public RequestInfo getRequest() {
		return request;
	}

	public XListener getListener() {
		return listener;
	}
}
