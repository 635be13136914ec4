/*
 * Reports an SMS-code verification through one done call: null on success, and a BmobException
 * with the server's code and message on failure.
 */
package cn.bmob.v3.request;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.VerifySMSCodeListener;
import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

final class VerifySmsCodeCallback extends XListener {
    
    private final VerifySMSCodeListener listener;
    
    VerifySmsCodeCallback(UserRequest owner, VerifySMSCodeListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onFailure(int code, String msg) {
        listener.done(new BmobException(code, msg));
    }
    
    /**
     * Success is decided solely by reaching this method; the reply body is not read.
     */
    @Override
    public void onSuccess(JsonElement response) {
        listener.done(null);
    }
}
