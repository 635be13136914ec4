/*
 * Reports an SMS-code password reset through one done call whose argument is null on success and a
 * BmobException on failure.
 */
package cn.bmob.v3.request;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.ResetPasswordByCodeListener;
import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

final class ResetPasswordBySmsCallback extends XListener {
    
    private final ResetPasswordByCodeListener listener;
    
    ResetPasswordBySmsCallback(UserRequest owner, ResetPasswordByCodeListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onFailure(int code, String msg) {
        listener.done(new BmobException(code, msg));
    }
    
    /**
     * The reply body is not inspected; reaching onSuccess is enough to report success.
     */
    @Override
    public void onSuccess(JsonElement response) {
        listener.done(null);
    }
}
