/*
 * Maps the result of an email password-reset request onto a ResetPasswordByEmailListener.
 */
package cn.bmob.v3.request;

import cn.bmob.v3.listener.ResetPasswordByEmailListener;
import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

final class ResetPasswordByEmailCallback extends XListener {
    
    private final ResetPasswordByEmailListener listener;
    
    ResetPasswordByEmailCallback(UserRequest owner, ResetPasswordByEmailListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onFailure(int code, String msg) {
        listener.onFailure(code, msg);
    }
    
    /**
     * Any successful reply counts as the reset being requested; the body is not read.
     */
    @Override
    public void onSuccess(JsonElement response) {
        listener.onSuccess();
    }
}
