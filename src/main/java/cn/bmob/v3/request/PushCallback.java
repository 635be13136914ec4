/*
 * Relays the outcome of a push request to a PushListener that may be null.
 */
package cn.bmob.v3.request;

import android.util.Log;

import cn.bmob.v3.listener.PushListener;
import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

final class PushCallback extends XListener {
    
    private final PushListener listener;
    
    PushCallback(UserRequest owner, PushListener listener) {
        this.listener = listener;
    }
    
    /**
     * With no listener, failures are written to the Android log under the tag BmobPush and
     * successes are silently dropped.
     */
    @Override
    public void onFailure(int code, String msg) {
        if (listener != null) {
            listener.onFailure(code, msg);
        }else{
            Log.e("BmobPush","Push Message Error: "+msg);
        }
    }
    
    @Override
    public void onSuccess(JsonElement response) {
        if (listener != null) {
            listener.onSuccess();
        }
    }
    
}
