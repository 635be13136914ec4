/*
 * Delivers the smsId returned for an SMS verification-code request, or a BmobException carrying
 * the failure's code and message.
 */
package cn.bmob.v3.request;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.RequestSMSCodeListener;
import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

final class RequestSmsCodeCallback extends XListener {
    
    private final RequestSMSCodeListener listener;
    
    RequestSmsCodeCallback(UserRequest owner, RequestSMSCodeListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onFailure(int code, String msg) {
        listener.done(null, new BmobException(code, msg));
    }
    
    /**
     * getAsInt needs a numeric smsId; if smsId is missing, get returns null and the call throws
     * before the listener runs.
     */
    @Override
    public void onSuccess(JsonElement response) {
        int smsId = response.getAsJsonObject().get("smsId").getAsInt();
        listener.done(smsId, null);
    }
}
