/*
 * Relays the outcome of a data push to a PushListener that may be null, handling it the same way
 * PushCallback does.
 */
package cn.bmob.v3.request;

import android.util.Log;

import cn.bmob.v3.listener.PushListener;
import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

final class PushWhereCallback extends XListener {
    
    private final PushListener listener;
    
    PushWhereCallback(UserRequest owner, PushListener listener) {
        this.listener = listener;
    }
    
    /**
     * A null listener turns a failure into an error log entry tagged BmobPush; a success then has
     * no effect.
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
