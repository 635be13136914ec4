/*
 * Adapts a raw JSON reply to the caller's GetListener, FindListener or SQLQueryListener. Each item
 * is converted to the given Type, and the reply may be stored in CacheManager under a key built
 * from the manager's current request params. RequestManager.loadFromCache reads those same entries
 * back. onStart and onFinish are forwarded unchanged.
 */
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

final class QueryReplyListener extends XListener {
	private RequestManager outer;
	private final boolean cached;
	private final AbsBaseListener listener;
	private final Type type;

	QueryReplyListener(RequestManager manager, AbsBaseListener listener, boolean cached, Type type) {
		outer = manager;
		this.listener = listener;
		this.cached = cached;
		this.type = type;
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
	public final void onSuccess(JsonElement response) {
		// A GetListener gets the whole reply as one object; every other listener kind is treated
		// as a list query.
		if (listener instanceof GetListener) {
			Gson gson = new GsonBuilder().create();
			// The cache key comes from outer.request, the shared field of the manager, as it is
			// when the reply arrives, not as it was when the request was sent.
			if(cached){
				CacheManager.save(outer.mContext, CacheManager.createKey(outer.mContext, outer.request.params), cn.bmob.v3.core.helper.StringHelper.encode(response.toString()));
			}
			Object obj = gson.fromJson(response.toString(), type);
			((GetListener) listener).onSuccess(obj);
		} else {
			Gson gson = new GsonBuilder().create();
			List<Object> items = new ArrayList<Object>();
			// List replies must hold a results array; only that array is cached, without the count
			// field.
			String results = response.getAsJsonObject().getAsJsonArray("results").toString();
			// Gson parses into plain maps first, so each element is serialised again and parsed
			// into the target Type one by one.
			List<Object> list = gson.fromJson(results, List.class);
			// An empty result list is never cached, so an older cached entry under the same key
			// stays in place.
			if(cached && list.size()>0){
				CacheManager.save(outer.mContext, CacheManager.createKey(outer.mContext, outer.request.params), cn.bmob.v3.core.helper.StringHelper.encode(results));
			}
			for (int i = 0; i < list.size(); i++) {
				Object o = gson.fromJson(gson.toJson(list.get(i)), type);
				items.add(o);
			}
			if(listener instanceof FindListener){
				((FindListener) listener).onSuccess(items);
			}else if(listener instanceof SQLQueryListener){
				// The count defaults to 0 when the reply has no count field.
				int count = 0;
				if(response.getAsJsonObject().has("count")){
					count = response.getAsJsonObject().get("count").getAsInt();
				}
				((SQLQueryListener)listener).done(new BmobQueryResult<Object>(items, count), null);
			}
		}
	}

	@Override
	public final void onFailure(int code, String msg) {
		// A listener of any other kind gets no failure callback.
		if(listener instanceof GetListener){
			((GetListener) listener).onFailure(code, msg);
		}else if(listener instanceof FindListener){
			((FindListener) listener).onError(code, msg);
		}else if(listener instanceof SQLQueryListener){
			((SQLQueryListener)listener).done(null, new BmobException(code, msg));
		}
	}
}
