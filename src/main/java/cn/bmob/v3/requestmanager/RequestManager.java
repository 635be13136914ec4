/*
 * Singleton that sends Bmob API requests through Volley and holds them back until a two-step
 * handshake has finished. enqueue puts each request in the pending queue and, by initState, either
 * flushes it or starts fetchSecretKey. From there the chain runs SecretKeyReplyListener,
 * SecretKeyDoneListener, the init request, InitReplyListener and InitDoneListener. That chain ends
 * in flushPending or failPending. fetchList and loadFromCache rely on setRequest having been
 * called first.
 */
package cn.bmob.v3.requestmanager;

import android.content.Context;
import android.text.TextUtils;

import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.AbsBaseListener;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.SQLQueryListener;
import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.util.BmobUtils;
import cn.bmob.v3.util.CacheManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** 网络请求管理类
 */

public final class RequestManager {
	/* 初始化状态：0 未初始化，1 已初始化，2 正在初始化 */
	static int initState = 0;
	/**
	 * Created once in the constructor; every request, handshake ones included, goes through this
	 * queue.
	 */
	private RequestQueue requestQueue;
	/**
	 * Guarded by this; enqueue adds under the lock, and flushPending and failPending drain it
	 * under the same lock.
	 */
	private final List<PendingRequest> pendingQueue = new ArrayList<PendingRequest>();

	Context mContext;

	/**
	 * Read by fetchList, loadFromCache and QueryReplyListener when building cache keys, so
	 * setRequest must come before those calls.
	 */
	RequestInfo request;

	/* 全局使用的文件版本 */
	public static int upyunVersion = 0;
	
	private RequestManager(Context ctx) {
		// The application context is kept so the singleton does not hold on to the caller's
		// Activity.
		mContext = ctx.getApplicationContext();
		if (requestQueue == null) {
			// Uses an OkHttp transport when that library is on the classpath, and Volley's default
			// stack otherwise.
			if (isOkHttpPresent()) {
				OkHttpClient client = new OkHttpClient();
				requestQueue = Volley.newRequestQueue(mContext, new OkHttpStack(client));
			} else {
				requestQueue = Volley.newRequestQueue(mContext);
			}
		}
		this.pendingQueue.clear();
	}

	final void startRequest(RequestInfo request, final XListener listener) {
		// internalStart is signalled before the request is queued, so it always comes before any
		// reply callback.
		listener.internalStart();
		BmobJsonRequest jsonRequest = new BmobJsonRequest(mContext, request, new ApiReplyListener(this, request, listener), new NetworkErrorListener(this, listener));
		jsonRequest.setTag("BmobVolley");
		requestQueue.add(jsonRequest);
	}

	private static volatile RequestManager sInstance;

	private static Object sLock = new Object();

	/**
	 * Double-checked locking on a volatile field; only the context from the first call is used,
	 * and later contexts are ignored.
	 */
	public static RequestManager getInstance(Context ctx) {
		if (sInstance == null) {
			synchronized (sLock) {
				if (sInstance == null) {
					sInstance = new RequestManager(ctx);
				}
			}
		}
		return sInstance;
	}

	private static boolean isOkHttpPresent() {
		try {
			Class.forName("com.squareup.okhttp.OkHttpClient");
			return true;
		} catch (ClassNotFoundException ignored) {
		}
		return false;
	}
	
	final synchronized void flushPending() {
		if (pendingQueue.size() > 0) {
			// Each pending entry is rebuilt from its method, prefix, url and data, and then sent
			// with its original listener.
			for (int i = 0, size = pendingQueue.size(); i < size; i++) {
				PendingRequest pending = pendingQueue.get(i);
				int method = pending.getRequest().method;
				String module = pending.getRequest().prefix;
				String url = pending.getRequest().url;
				Map<String, Object> params = pending.getRequest().data;
				final XListener listener = pending.getListener();
				RequestInfo request = new RequestInfo(mContext, method, module, url, params);
				startRequest(request,listener);
			}
			// Cleared only after every entry has been sent, so nothing queued before this call is
			// sent twice.
			pendingQueue.clear();
			return;
		}
	}

	public final synchronized void failPending(BmobException e) {
		// Resetting to 0 makes the next enqueue start a fresh handshake instead of waiting
		// forever.
		initState = 0;
		if (pendingQueue.size() > 0) {
			for (int i = 0, size = pendingQueue.size(); i < size; i++) {
				PendingRequest pending = pendingQueue.get(i);
				final XListener listener = pending.getListener();
				// Every waiting listener gets the same error code and message.
				listener.postOnFailure(e.getErrorCode(), e.getMessage());
			}
			pendingQueue.clear();
			return;
		}
	}

	public final void setRequest(RequestInfo request) {
		this.request = request;
	}

	public final void enqueue(RequestInfo request, final XListener listener) {
		// Without an app key the request fails at once with 9001 and is never queued.
		if(TextUtils.isEmpty(BmobUtils.getAppKey(mContext))){
			listener.postOnFailure(9001, "AppKey is Null, Please initialize BmobSDK.");
		}else{
			PendingRequest pending = new PendingRequest(request,listener);
			synchronized (this) {
				pendingQueue.add(pending);
			}
			// State 1 flushes now; state 2 leaves the request for InitDoneListener to flush; state
			// 0 or any other value starts the handshake.
			switch (initState) {
			case 1:
				flushPending();
				break;
			case 2:
				BmobUtils.log("正在初始化...");
				break;
			case 0:
			default:
				fetchSecretKey();
				break;
			}
		}
	}

	/**
	 * Sends the request last passed to setRequest and adapts the reply for the given listener.
	 */
	public final <T> void fetchList(final Type type, final AbsBaseListener listener, final boolean cached) {
		enqueue(request, new QueryReplyListener(this, listener, cached, type));
	}

	public final <T> boolean loadFromCache(Type type, AbsBaseListener listener , long cacheTime) {
		// 加载缓存数据
		String key = CacheManager.createKey(mContext, request.params);
		Object cacheJson = CacheManager.load(mContext, key, cacheTime);
		// A missing or expired entry is reported as 9009 to whichever listener kind is given.
		if (cacheJson == null) {
			if(listener!=null){
				if(listener instanceof GetListener){
					((GetListener) listener).onFailure(9009, "No cache data.");
				}else if(listener instanceof FindListener){
					((FindListener) listener).onError(9009, "No cache data.");
				}else if(listener instanceof SQLQueryListener){
					((SQLQueryListener) listener).done(null, new BmobException(9009,"No cache data."));
				}
			}
			// Returns false so the caller can fall back to a network fetch.
			return false;
		} else {
			if(listener!=null){
				if(listener instanceof GetListener){
					Gson gson = new GsonBuilder().create();
					Object obj = gson.fromJson(cacheJson.toString(), type);
					((GetListener) listener).onSuccess(obj);
				} else {
					Gson gson = new GsonBuilder().create();
					List<T> items = new ArrayList<T>();
					String results = cacheJson.toString();
					// Same two-step parse as QueryReplyListener: plain list first, then each
					// element into the target Type.
					List<Object> list = gson.fromJson(results, List.class);
					for (int i = 0; i < list.size(); i++) {
						T o = gson.fromJson(gson.toJson(list.get(i)), type);
						items.add(o);
					}
					if(listener instanceof FindListener){
						((FindListener) listener).onSuccess(items);
					}else if(listener instanceof SQLQueryListener){
						((SQLQueryListener)listener).done(new BmobQueryResult<T>(items, 0), null);
					}
				}
			}
			return true;
		}
	}
	
	/** 获取加密密钥
	 */
	public final void fetchSecretKey() {
		// Set before sending so that enqueue calls made meanwhile just wait in the queue.
		initState = 2;
		SecretKeyDoneListener listener = new SecretKeyDoneListener(this);
		JSONObject params = new JSONObject();
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("params", params);
		RequestInfo request = new RequestInfo(mContext, 1, "init", "https://open.bmob.cn/8/secret", maps);
		startRequest(request, new SecretKeyReplyListener(this, listener));
	}
	
}
