package cn.bmob.v3.requestmanager;

import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.AbsBaseListener;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.SQLQueryListener;
import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.util.CacheManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapts the internal listener to the public Get, Find and SQL listener types, and saves replies
 * to the cache when cached is true.
 */
final class RequestManager$6 extends XListener {
	private RequestManager outer;
	private final boolean cached;
	private final AbsBaseListener listener;
	private final Type type;

	RequestManager$6(RequestManager from, AbsBaseListener listener1, boolean cached0, Type type0) {
		outer = from;
		listener = listener1;
		cached = cached0;
		type = type0;
	}

	@Override
	public final void onStart() {
		listener.onStart();
	}

	@Override
	public final void onFinish() {
		listener.onFinish();
	}

	@Override
	public final void onSuccess(JsonElement arg0) {
		if (listener instanceof GetListener) {
			Gson mJson = new GsonBuilder().create();
			if(cached){
				// The cache key is taken from outer.request at reply time; if setRequest ran again
				// meanwhile, the entry is stored under the newer key.
				CacheManager.save(outer.mContext, CacheManager.createKey(outer.mContext, outer.request.params), cn.bmob.v3.core.helper.StringHelper.encode(arg0.toString()));
			}
			Object obj = mJson.fromJson(arg0.toString(), type);
			((GetListener) listener).onSuccess(obj);
		} else {
			Gson mJson = new GsonBuilder().create();
			List<Object> json = new ArrayList<Object>();
			String results = arg0.getAsJsonObject().getAsJsonArray("results").toString();
			List<Object> list = mJson.fromJson(results, List.class);
			// Empty result lists are never cached, so a later cache load reports a miss instead of
			// an empty list.
			if(cached && list.size()>0){
				CacheManager.save(outer.mContext, CacheManager.createKey(outer.mContext, outer.request.params), cn.bmob.v3.core.helper.StringHelper.encode(results));
			}
			for (int i = 0; i < list.size(); i++) {
				Object o = mJson.fromJson(mJson.toJson(list.get(i)), type);
				json.add(o);
			}
			if(listener instanceof FindListener){
				((FindListener) listener).onSuccess(json);
			}else if(listener instanceof SQLQueryListener){
				int count = 0;
				// count is optional and defaults to 0 when the reply omits it.
				if(arg0.getAsJsonObject().has("count")){
					count = arg0.getAsJsonObject().get("count").getAsInt();
				}
				((SQLQueryListener)listener).done(new BmobQueryResult<Object>(json, count), null);
			}
		}
	}

	@Override
	public final void onFailure(int errorcode, String arg0) {
		if(listener instanceof GetListener){
			((GetListener) listener).onFailure(errorcode, arg0);
		}else if(listener instanceof FindListener){
			((FindListener) listener).onError(errorcode, arg0);
		}else if(listener instanceof SQLQueryListener){
			((SQLQueryListener)listener).done(null, new BmobException(errorcode, arg0));
		}
	}
}
