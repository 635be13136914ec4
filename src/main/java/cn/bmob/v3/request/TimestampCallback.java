/*
 * Wraps another XListener for a timestamp request, passing failures through and unwrapping the
 * reply on success.
 */
package cn.bmob.v3.request;

import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

final class TimestampCallback extends XListener {
    
    private final XListener listener;
    
    TimestampCallback(UserRequest owner, XListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onFailure(int code, String msg) {
        listener.onFailure(code, msg);
    }
    
    /**
     * Forwards only the S member of the reply object; an absent S reaches the wrapped listener as
     * Gson's null.
     */
    @Override
    public void onSuccess(JsonElement response) {
        // Throws if "S" is missing, since get returns nothing usable there.
        listener.onSuccess(response.getAsJsonObject().get("S"));
    }
}
