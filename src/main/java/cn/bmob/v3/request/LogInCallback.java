/*
 * Converts the reply to a username-and-password login into a typed object for a LogInListener,
 * after saving the raw reply and its session token through PreferenceStore.
 */
package cn.bmob.v3.request;

import android.content.Context;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.util.PreferenceStore;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

final class LogInCallback extends XListener {
    
    private final LogInListener listener;
    
    private final Class clazz;
    
    private final Context context;
    
    LogInCallback(UserRequest owner, Context context, Class clazz, LogInListener listener) {
        this.context = context;
        this.clazz = clazz;
        this.listener = listener;
    }
    
    /**
     * Failure gives the listener a null object plus a BmobException built from the server's code
     * and message.
     */
    @Override
    public void onFailure(int code, String msg) {
        listener.done(null, new BmobException(code, msg));
    }
    
    /**
     * "user" is written before sessionToken is read, so a reply without sessionToken leaves "user"
     * stored, throws from getAsString on Gson's null, and never reaches the listener.
     */
    @Override
    public void onSuccess(JsonElement response) {
        new PreferenceStore(context).putString("user", response.toString());
        new PreferenceStore(context).putString("sessionToken",
            response.getAsJsonObject().get("sessionToken").getAsString());
        // A fresh default Gson maps the whole reply onto clazz; reply keys with no matching field
        // in clazz are ignored.
        Object obj = new GsonBuilder().create().fromJson(response, clazz);
        listener.done(obj, null);
    }

}
