/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.request.UserRequest;
import cn.bmob.v3.requestmanager.RequestManager;
import cn.bmob.v3.util.JsonUtils;
import cn.bmob.v3.util.PreferenceStore;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A user (table "_User"). The current user is the one that the last sign-up or log-in stored
 * ("user" and "sessionToken" in PreferenceStore) until logOut.
 */
public class BmobUser extends BmobObject {
	private String username;
	private String password;
	private String email;
	private String mobilePhoneNumber;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobilePhoneNumber() {
		return mobilePhoneNumber;
	}

	public void setMobilePhoneNumber(String mobilePhoneNumber) {
		this.mobilePhoneNumber = mobilePhoneNumber;
	}

	/** Creates the user; on success it is the current user and this object has its objectId. */
	public void signUp(final Context context, final SaveListener listener) {
		Map<String, Object> params = new HashMap<>();
		params.put("c", "_User");
		params.put("data", JsonUtils.toFields(this));
		RequestManager.getInstance(context).enqueue(request(context, "/8/signup", params), new XListener() {
			@Override
			public void onSuccess(JsonElement response) {
				JSONObject user = (JSONObject) JsonUtils.parse(response.toString());
				PreferenceStore store = new PreferenceStore(context);
				store.putString("user", user.toString());
				store.putString("sessionToken", user.optString("sessionToken"));
				take(user);
				listener.onSuccess();
			}

			@Override
			public void onFailure(int code, String msg) {
				listener.onFailure(code, msg);
			}
		});
	}

	/** Logs in with username and password; on success this object has its objectId and times. */
	public void login(final Context context, final SaveListener listener) {
		new UserRequest().logIn(context, username, password, BmobUser.class, new LogInListener<BmobUser>() {
			@Override
			public void done(BmobUser user, BmobException e) {
				if (e == null) {
					take((JSONObject) JsonUtils.parse(new PreferenceStore(context).getString("user", null)));
					listener.onSuccess();
				} else {
					listener.onFailure(e.getErrorCode(), e.getMessage());
				}
			}
		});
	}

	public static void logOut(Context context) {
		PreferenceStore store = new PreferenceStore(context);
		store.remove("user");
		store.remove("sessionToken");
	}

	/** The stored user as clazz, or null when nobody is logged in. */
	public static <T> T getCurrentUser(Context context, Class<T> clazz) {
		String user = new PreferenceStore(context).getString("user", null);
		return user == null ? null : JsonUtils.fromJson(user, clazz);
	}
}
