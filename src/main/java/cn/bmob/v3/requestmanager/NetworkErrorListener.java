/*
 * Maps a Volley error to an XListener failure code and message, then always calls onFinish.
 */
package cn.bmob.v3.requestmanager;

import cn.bmob.v3.listener.XListener;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

final class NetworkErrorListener implements Response.ErrorListener {
	private final XListener listener;

	NetworkErrorListener(RequestManager manager, XListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// If the server answered, its HTTP status code is used as the failure code.
		if (error.networkResponse != null) {
			listener.onFailure(error.networkResponse.statusCode, error.getMessage());
		} else {
			error.printStackTrace();
			// With no response, the error type picks the code: 9010 for a timeout, 9016 for no
			// connection, and 9015 for anything else, with the error's own text.
			if (TimeoutError.class.isAssignableFrom(error.getClass())) { // 网络连接超时
				listener.onFailure(9010, "The network is not normal.(Time out)");
			} else if(NoConnectionError.class.isAssignableFrom(error.getClass())){
				listener.onFailure(9016, "The network is not available,please check your network!");
			}else{
				listener.onFailure(9015, error.toString());
			}
		}
		listener.onFinish();
	}
}
