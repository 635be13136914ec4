/*
 * Finishes a third-party login: on success it stores the reply and its session token through
 * PreferenceStore, then hands the caller back the authData it sent; failures pass through
 * unchanged.
 */
package cn.bmob.v3.request;

import android.content.Context;

import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.util.PreferenceStore;

import com.google.gson.JsonElement;

import org.json.JSONObject;

final class OtherLoginCallback extends XListener {
    
    private final OtherLoginListener listener;
    private final JSONObject authData;
    
    private final Context context;
    
    OtherLoginCallback(UserRequest owner, Context context, OtherLoginListener listener, JSONObject authData) {
        this.context = context;
        this.listener = listener;
        this.authData = authData;
    }
    
    @Override
    public void onFailure(int code, String msg) {
        listener.onFailure(code, msg);
    }
    
    /**
     * No user object is built; the listener receives the same authData reference that
     * UserRequest.loginWithAuthData put into the request.
     */
    @Override
    public void onSuccess(JsonElement response) {
        new PreferenceStore(context).putString("user", response.toString());
        new PreferenceStore(context).putString("sessionToken",
            response.getAsJsonObject().get("sessionToken").getAsString());
        listener.onSuccess(authData);
    }
    
}
