package cn.bmob.v3.requestmanager;

import cn.bmob.v3.listener.XListener;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Maps transport errors to codes: an HTTP response uses its status, a timeout gives 9010, no
 * connection gives 9016, and anything else gives 9015.
 */
final class RequestManager$5 implements Response.ErrorListener {
	private final XListener listener;

	RequestManager$5(RequestManager param, XListener listener1) {
		listener = listener1;
	}

	@Override
	public final void onErrorResponse(VolleyError arg0) {
		if (arg0.networkResponse != null) {
			listener.onFailure(arg0.networkResponse.statusCode, arg0.getMessage());
		} else {
			arg0.printStackTrace();
			if (TimeoutError.class.isAssignableFrom(arg0.getClass())) { // 网络连接超时
				listener.onFailure(9010, "The network is not normal.(Time out)");
			} else if(NoConnectionError.class.isAssignableFrom(arg0.getClass())){
				listener.onFailure(9016, "The network is not available,please check your network!");
			}else{
				listener.onFailure(9015, arg0.toString());
			}
		}
		listener.onFinish();
	}
}
