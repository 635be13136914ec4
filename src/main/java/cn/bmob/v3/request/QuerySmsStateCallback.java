/*
 * Turns the reply to an SMS-status query into a BmobSmsState for a QuerySMSStateListener, or into
 * a BmobException on failure.
 */
package cn.bmob.v3.request;

import cn.bmob.v3.datatype.BmobSmsState;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QuerySMSStateListener;
import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

final class QuerySmsStateCallback extends XListener {
    
    private final QuerySMSStateListener listener;
    
    QuerySmsStateCallback(UserRequest owner, QuerySMSStateListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onFailure(int code, String msg) {
        listener.done(null, new BmobException(code,msg));
    }
    
    /**
     * Both sms_state and verify_state must be in the reply object; if either is missing, get
     * returns null and getAsString throws before done is called.
     */
    @Override
    public void onSuccess(JsonElement response) {
        String smsState = response.getAsJsonObject().get("sms_state").getAsString();
        String verifyState = response.getAsJsonObject().get("verify_state").getAsString();
        BmobSmsState state = new BmobSmsState(smsState, verifyState);
        listener.done(state, null);
    }
}
