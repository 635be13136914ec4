/*
 * Adapts the request manager's callbacks for an email-verification request to an
 * EmailVerifyListener, passing the failure code and message through unchanged.
 */
package cn.bmob.v3.request;

import cn.bmob.v3.listener.EmailVerifyListener;
import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

final class EmailVerifyCallback extends XListener {
    
    private final EmailVerifyListener listener;
    
    EmailVerifyCallback(UserRequest owner, EmailVerifyListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onFailure(int code, String msg) {
        listener.onFailure(code, msg);
    }
    
    /**
     * The reply body is ignored; any successful reply becomes the argument-less onSuccess.
     */
    @Override
    public void onSuccess(JsonElement response) {
        listener.onSuccess();
    }
}
