/*
 * Reads the init reply into a ServerConfig and saves the server addresses, the upload version and
 * the clock data. It then passes the isUp flag, or any parse error, to the InternalListener. In
 * practice that listener is the InitDoneListener built by SecretKeyDoneListener.
 */
package cn.bmob.v3.requestmanager;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.InternalListener;
import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.util.BmobUtils;
import cn.bmob.v3.util.PrefsHelper;

import com.google.gson.JsonElement;

import org.json.JSONObject;

final class InitReplyListener extends XListener {
	private RequestManager outer;
	private final InternalListener listener;
	InitReplyListener(RequestManager manager,InternalListener internalListener) {
		outer = manager;
		listener = internalListener;
	}

	@Override
	public final void onSuccess(JsonElement response) {
		try {
			String res = response.toString();
			JSONObject resObj = new JSONObject(res);
			String api = resObj.getString("api");
			String file = resObj.getString("file");
			String push = resObj.getString("push");
			String io = resObj.getString("io");
			String other = resObj.getString("other");
			long timestamp = resObj.getLong("timestamp");
			// upyunVer is optional and defaults to 0, while every other field is required; a
			// missing required field throws and is reported through the catch below.
			int upyunVer = resObj.has("upyunVer") ? resObj.getInt("upyunVer")
					: 0;
			boolean isUp = resObj.getBoolean("isUp");
			ServerConfig config = new ServerConfig(api, file, push, io,other,
					timestamp, isUp, upyunVer);
			BmobUtils.saveTime(0, config.getTimestamp());
			PrefsHelper shared = new PrefsHelper(outer.mContext);
			String[] changed = new String[] { "api", "file", "io", "push",
					"upyunVer" };
			// The old keys are removed before the new ones are written. upyunVer is removed but
			// not written back, because its value is kept in RequestManager.upyunVersion instead.
			shared.remove(changed);
			shared.put("api", config.getApi());
			shared.put("file", config.getFile());
			shared.put("push", config.getPush());
			shared.put("io", config.getIo());
			RequestManager.upyunVersion = config.getUpyunVer();
			long time = System.currentTimeMillis()/1000;
			BmobUtils.saveTime(1, time);
			// Offset is local seconds minus server seconds; e.g. a local clock reading 1000
			// against a server timestamp of 990 gives 10.
			BmobUtils.timeOffset = (int)(time - config.getTimestamp());
			BmobUtils.saveTime(3, BmobUtils.timeOffset);
			// Done is reported only after every preference and time value has been saved.
			listener.internalDone(Boolean.valueOf(config.isUp()), null);
		} catch (Exception e) {
			listener.internalDone(null, new BmobException(e));
		}
	}
	@Override
	public final void onFailure(int code, String msg) {
		// Unlike the other paths, this passes only the exception to internalDone.
		listener.internalDone(new BmobException(code,msg));
	}
}
