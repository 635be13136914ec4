/*
 * Second link of the handshake: it stores the fetched secret key globally and sends the init
 * request, or fails every pending request if the key could not be fetched.
 */
package cn.bmob.v3.requestmanager;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.InternalListener;
import cn.bmob.v3.util.BmobUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

final class SecretKeyDoneListener extends InternalListener { 
	/** 外部的请求管理对象*/
	final RequestManager outer; 
	
	SecretKeyDoneListener(RequestManager manager){
		outer = manager;
	}
	@Override
	public final void done(Object secretKey, BmobException e) {
		// The key is read before the error check; it is null when e is set.
		String secrets = (String) secretKey;
		if (e == null) {
			// The key is stored before the init request goes out, so that request can use it.
			BmobUtils.secretKey = secrets;
			JSONObject params = new JSONObject();
			Map<String, Object> maps = new HashMap<String, Object>();
			maps.put("params", params);
			RequestInfo req = new RequestInfo(outer.mContext,
					1, "init", "https://open.bmob.cn/8/init",
					maps);
			// 发起初始化请求
			outer.startRequest(req, new InitReplyListener(outer, new InitDoneListener(this)));
		} else {
			// failPending also resets initState to 0, so a later enqueue retries the whole
			// handshake.
			outer.failPending(e);
		}
	} 
}
