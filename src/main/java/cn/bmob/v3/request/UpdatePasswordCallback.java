/*
 * Translates the outcome of a password-change request into UpdateListener calls and ignores the
 * reply body on success.
 */
package cn.bmob.v3.request;

import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

final class UpdatePasswordCallback extends XListener {
    
    private final UpdateListener listener;
    
    UpdatePasswordCallback(UserRequest owner, UpdateListener listener) {
        this.listener = listener;
    }
    
    /**
     * The failure code and message are forwarded as they are, without being wrapped in an
     * exception.
     */
    @Override
    public void onFailure(int code, String msg) {
        listener.onFailure(code, msg);
    }
    
    @Override
    public void onSuccess(JsonElement response) {
        listener.onSuccess();
    }
}
