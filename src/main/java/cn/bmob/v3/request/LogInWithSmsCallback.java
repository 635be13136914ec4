/*
 * Handles the reply to an SMS-code login the same way the password login does: it stores the reply
 * and its session token through PreferenceStore, then deserializes the reply into clazz for the
 * LogInListener.
 */
package cn.bmob.v3.request;

import android.content.Context;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.util.PreferenceStore;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

final class LogInWithSmsCallback extends XListener {
    
    private final LogInListener listener;
    
    private final Class clazz;
    
    private final Context context;
    
    LogInWithSmsCallback(UserRequest owner, Context context, Class clazz, LogInListener listener) {
        this.context = context;
        this.clazz = clazz;
        this.listener = listener;
    }
    
    @Override
    public void onFailure(int code, String msg) {
        listener.done(null, new BmobException(code, msg));
    }
    
    /**
     * The reply must be a JSON object with a string sessionToken; otherwise getAsJsonObject or
     * getAsString throws, possibly after "user" is already written, and done is never called.
     */
    @Override
    public void onSuccess(JsonElement response) {
        new PreferenceStore(context).putString("user", response.toString());
        new PreferenceStore(context).putString("sessionToken",
            response.getAsJsonObject().get("sessionToken").getAsString());
        Object obj = new GsonBuilder().create().fromJson(response, clazz);
        listener.done(obj, null);
    }
    
}
