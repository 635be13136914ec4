package cn.bmob.v3.requestmanager;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.InternalListener;
import cn.bmob.v3.util.BmobUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs after the secret fetch. The key is stored before the init request, which depends on it.
 */
final class RequestManager$3 extends InternalListener { 
	/** 外部的请求管理对象*/
	final RequestManager outer; 
	
	RequestManager$3(RequestManager j){
		outer = j;
	}
	@Override
	public final void done(Object secretKey, BmobException arg1) {
		// The key is read before the error check; it is null when arg1 is set.
		String secrets = (String) secretKey;
		if (arg1 == null) {
			BmobUtils.secretKey = secrets;
			JSONObject params = new JSONObject();
			Map<String, Object> maps = new HashMap<String, Object>();
			maps.put("params", params);
			RequestInfo req = new RequestInfo(outer.mContext,
					1, "init", "https://open.bmob.cn/8/init",
					maps);
			// 发起初始化请求
			outer.startRequest(req, new RequestManager$2(outer, new RequestManager$3$1(RequestManager$3.this)));
		} else {
			outer.failPending(arg1);
		}
	} 
}
