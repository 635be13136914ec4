/*
 * Builds and queues the client's user, SMS, push and table-schema requests. Each public method
 * fills a fresh params JSONObject, puts it under the single key "params" in a HashMap, builds a
 * RequestInfo from the context, the constant 1, "api", an endpoint path and that map, and enqueues
 * it on RequestManager.getInstance(context) with a matching XListener subclass that converts the
 * reply for the caller's listener. Every call overwrites the three instance fields, and this class
 * does not read them back afterwards, so the methods can be called in any order. The static toMap
 * flattens schema fields for the schema callbacks.
 */
package cn.bmob.v3.request;

import android.content.Context;

import cn.bmob.v3.listener.EmailVerifyListener;
import cn.bmob.v3.listener.GetAllTableSchemaListener;
import cn.bmob.v3.listener.GetTableSchemaListener;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.PushListener;
import cn.bmob.v3.listener.QuerySMSStateListener;
import cn.bmob.v3.listener.RequestSMSCodeListener;
import cn.bmob.v3.listener.ResetPasswordByCodeListener;
import cn.bmob.v3.listener.ResetPasswordByEmailListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.VerifySMSCodeListener;
import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.requestmanager.RequestInfo;
import cn.bmob.v3.requestmanager.RequestManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*

BmobSdk's request user api class
Methods list:
 1.{@link #getTimestamp(Context, XListener)} 获取当前服务器时间戳
 2.{@link #logIn(Context, String, String, Class, LogInListener)} BmobUser用户名密码登录
 3.{@link #logInBySmsCode(Context, String, String, String, Class, LogInListener)} 使用手机号码快捷注册登陆
 4.{@link #updatePassword(Context, String, String, String, UpdateListener)} 修改用户密码
 5.{@link #resetPasswordByEmail(Context, String, ResetPasswordByEmailListener)} 重置用户密码
 6.{@link #resetPasswordBySMSCode(Context, String, String, ResetPasswordByCodeListener)} 通过短信重置密码
 7.{@link #querySmsState(Context, int, QuerySMSStateListener)} 查询短信发送状态
 8.{@link #verifySmsCode(Context, String, String, VerifySMSCodeListener)} 验证短信验证码
 9.{@link #requestSMSCode(Context, String, String, RequestSMSCodeListener)}应用程序单独调用请求短信验证码
 10.{@link #requestSMS(Context, String, String, String, RequestSMSCodeListener)}应用程序单独调用发送自定义短信
 11.{@link #loginWithAuthData(Context, JSONObject, OtherLoginListener)}第三方登陆
 12.{@link #push(Context, String, JSONObject, PushListener)}推送消息
 13.{@link #pushData(Context, JSONObject, JSONObject, PushListener)}推送数据给安装设备
 14.{@link #getTableSchema(Context, String, GetTableSchemaListener)}获取单个表的结构
 15.{@link #getAllTableSchemas(Context, GetAllTableSchemaListener)}获取所有表的结构
 16.{@link #requestEmailVerify(Context, String, EmailVerifyListener)}申请给绑定的邮箱发送验证链接
 */
public final class UserRequest {
    /**
     * This instance's own: each method overwrites it before building its request.
     */
    private JSONObject params;
    /**
     * Fetched again from RequestManager.getInstance(context) on every call, so the field holds
     * whatever the latest call obtained.
     */
    private RequestManager requestManager;
    /**
     * Holds only this instance's most recent request; overwritten by each method before enqueue.
     */
    private RequestInfo requestInfo;

    /**
     * 获取当前服务器时间戳
     */
    public final void getTimestamp(Context context, XListener listener) {
        // A timestamp request sends no fields, so params stays empty and the map holds only that
        // empty object.
        params = new JSONObject();
        Map<String, Object> map = new HashMap<>();
        map.put("params", params);
        // The constant 1 and "api" are the same in every RequestInfo built here; only the path and
        // the map vary between methods.
        requestInfo = new RequestInfo(context, 1,"api", "/8/timestamp", map);
        requestManager = RequestManager.getInstance(context);
        // TimestampCallback hands the caller only the reply's S member, not the full response.
        requestManager.enqueue(requestInfo, new TimestampCallback(this,listener));
    }

    /**
     * BmobUser用户名密码登录
     */
    public final <T> void logIn(Context context, String username, String password,
                                Class<T> clazz, LogInListener<T> listener) {
        // Produces {"data":{"username":u,"password":p},"c":"_User"}; org.json drops a key whose
        // value is null, so a null username or password is simply left out of data.
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("username", username);
            data.put("password", password);
            params.put("data", data);
            params.put("c", "_User");
        } catch (JSONException e) {
        }
        // If a JSONException occurred above, the empty catch lets execution reach this point with
        // params holding only the keys added before it, and that partial payload is still
        // enqueued.
        Map<String, Object> map = new HashMap<>();
        map.put("params", params);
        requestInfo = new RequestInfo(context, 1,"api", "/8/login", map);
        requestManager = RequestManager.getInstance(context);
        // LogInCallback needs context to save the reply and session token, and clazz to
        // deserialize the reply for the listener.
        requestManager.enqueue(requestInfo,new LogInCallback(this,context,clazz,listener));
    }

    /**
     * 使用手机号码快捷注册登陆，成功后BmobUser的sessiontoken也会保存在本地缓存中了
     *
     * @param method   请求的接口路径
     * @param phone    手机号码
     * @param smsCode  短信验证码
     */
    public final <T> void logInBySmsCode(Context context, String method,
                                         String phone, String smsCode, Class<T> clazz,
                                         LogInListener<T> listener) {
        // Same shape as logIn, with mobilePhoneNumber and smsCode in place of username and
        // password.
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("mobilePhoneNumber", phone);
            data.put("smsCode", smsCode);
            params.put("data", data);
            params.put("c", "_User");
        } catch (JSONException e) {

        }
        Map<String, Object> map = new HashMap<>();
        map.put("params", params);
        // Only this method takes its endpoint path from the caller, through the method argument,
        // rather than from a constant.
        requestInfo = new RequestInfo(context, 1,"api", method, map);
        requestManager = RequestManager.getInstance(context);
        // Handled by LogInWithSmsCallback, which stores the session the same way LogInCallback
        // does.
        requestManager.enqueue(requestInfo,new LogInWithSmsCallback(this,context,clazz, listener));
    }

    /**
     * 修改用户密码
     *
     * @param objectId     用户的objectId
     * @param oldPassword  旧密码
     * @param newPassword  新密码
     */
    public final void updatePassword(Context context, String objectId,
                                     String oldPassword, String newPassword, UpdateListener listener) {
        // objectId sits beside data at the top level of params:
        // {"data":{"oldPassword":o,"newPassword":n},"objectId":id,"c":"_User"}.
        try {
            params = new JSONObject();
            JSONObject json = new JSONObject();
            json.put("oldPassword", oldPassword);
            json.put("newPassword", newPassword);
            params.put("data", json);
            params.put("objectId", objectId);
            params.put("c", "_User");
        } catch (JSONException e1) {
        }
        Map<String, Object> map = new HashMap<>();
        map.put("params", params);
        requestInfo = new RequestInfo(context, 1, "api","/8/update_user_password", map);
        requestManager = RequestManager.getInstance(context);
        // UpdatePasswordCallback ignores the reply body, so a success carries no data back.
        requestManager.enqueue(requestInfo,new UpdatePasswordCallback(this,listener));
    }

    /**
     * 重置用户密码，仅适用于邮箱
     */
    public final void resetPasswordByEmail(Context context, String email,
                                           ResetPasswordByEmailListener listener) {
        // Unlike requestEmailVerify, which also sends only an email, this payload has no "c" key:
        // params is just {"data":{"email":e}}.
        try {
            params = new JSONObject();
            JSONObject json = new JSONObject();
            json.put("email", email);
            params.put("data", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("params", params);
        requestInfo = new RequestInfo(context, 1, "api","/8/reset", map);
        requestManager = RequestManager.getInstance(context);
        requestManager.enqueue(requestInfo,new ResetPasswordByEmailCallback(this,listener));
    }

    /**
     * 通过短信重置密码
     */
    public final void resetPasswordBySMSCode(Context context, String smsCode, String newPwd,
                                             ResetPasswordByCodeListener listener) {
        // Sends only smsCode and the new password, under "password"; no phone number or objectId
        // is put into params.
        try {
            params = new JSONObject();
            JSONObject json = new JSONObject();
            json.put("smsCode", smsCode);
            json.put("password", newPwd);
            params.put("data", json);
            params.put("c", "_User");
        } catch (JSONException e) {
        }
        Map<String, Object> map = new HashMap<>();
        map.put("params", params);
        requestInfo = new RequestInfo(context, 1,"api", "/8/phone_reset", map);
        requestManager = RequestManager.getInstance(context);
        // ResetPasswordBySmsCallback does not read the reply and reports any success as
        // done(null).
        requestManager.enqueue(requestInfo, new ResetPasswordBySmsCallback(this,listener));
    }

    /**
     * 查询短信发送状态
     */
    public final void querySmsState(Context context, int smsId,QuerySMSStateListener listener) {
        // smsId goes in as a JSON number, e.g. {"data":{"smsId":12}}, under the same key that
        // RequestSmsCallback and RequestSmsCodeCallback read from their replies.
        try {
            params = new JSONObject();
            JSONObject json = new JSONObject();
            json.put("smsId", smsId);
            params.put("data", json);
        } catch (JSONException e) {

        }
        Map<String, Object> map = new HashMap<>();
        map.put("params", params);
        requestInfo = new RequestInfo(context, 1,"api", "/8/query_sms", map);
        requestManager = RequestManager.getInstance(context);
        requestManager.enqueue(requestInfo,new QuerySmsStateCallback(this,listener));

    }

    /**
     * 验证短信验证码
     */
    public final void verifySmsCode(Context context, String phone, String code,VerifySMSCodeListener listener) {
        // Sends phone and code without a "c" key; VerifySmsCodeCallback reports any successful
        // reply as done(null) without reading it.
        try {
            params = new JSONObject();
            JSONObject json = new JSONObject();
            json.put("mobilePhoneNumber", phone);
            json.put("smsCode", code);
            params.put("data", json);
        } catch (JSONException e) {

        }
        Map<String, Object> map = new HashMap<>();
        map.put("params", params);
        requestInfo = new RequestInfo(context, 1,"api", "/8/verify_sms_code", map);
        requestManager = RequestManager.getInstance(context);
        requestManager.enqueue(requestInfo,new VerifySmsCodeCallback(this,listener));
    }

    /**
     * 应用程序单独调用发送自定义短信
     */
    public final void requestSMS(Context context, String mobile, String smsContent,
                                 String sendTime, RequestSMSCodeListener listener) {

        // sendTime is passed through unparsed; org.json drops a null sendTime, leaving data with
        // only mobilePhoneNumber and content.
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("mobilePhoneNumber", mobile);
            data.put("content", smsContent);
            data.put("sendTime", sendTime);
            params.put("data", data);
        } catch (JSONException e) {

        }
        Map<String,Object> map = new HashMap<>();
              map.put("params",params);
        // Shares RequestSMSCodeListener with requestSMSCode but goes to /8/request_sms through
        // RequestSmsCallback; both callbacks return the reply's smsId as an int.
        requestInfo = new RequestInfo(context,1,"api","/8/request_sms",map);
        requestManager = RequestManager.getInstance(context);
        requestManager.enqueue(requestInfo,new RequestSmsCallback(this,listener));
    }

    /**
     * 应用程序单独调用请求短信验证码
     */
    public final void requestSMSCode(Context context,String mobile,String template,
                                     RequestSMSCodeListener listener) {
        // Builds {"data":{"mobilePhoneNumber":m,"template":t}}; org.json omits a null template,
        // leaving only the number.
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("mobilePhoneNumber", mobile);
            data.put("template", template);
            params.put("data", data);
        } catch (JSONException e) {

        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("params", params);
        requestInfo = new RequestInfo(context, 1,"api", "/8/request_sms_code",map);
        requestManager = RequestManager.getInstance(context);
        requestManager.enqueue(requestInfo,new RequestSmsCodeCallback(this,listener));
    }

    /**
     * 第三方登陆
     *
     * @param authData 第三方授权信息
     */
    public final void loginWithAuthData(Context context,
                                        JSONObject authData, OtherLoginListener listener) {
        // Nests authData one level down: {"data":{"authData":{...}},"c":"_User"}. JSONObject.put
        // returns the object it was called on, which is what lets the inner put be chained.
        try {
            params = new JSONObject();
            params.put("data", new JSONObject().put("authData", authData));
            params.put("c", "_User");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("params", params);
        requestInfo = new RequestInfo(context, 1,"api", "/8/login_or_signup", map);
        requestManager = RequestManager.getInstance(context);
        // The same authData reference is handed to OtherLoginCallback, which returns it to the
        // listener on success in place of a user object.
        requestManager.enqueue(requestInfo,new OtherLoginCallback(this,context,listener,authData));
    }

    /**
     * 推送消息，where 不为空时作为接收设备的查询条件
     */
    public final void push(Context context, String message, JSONObject where, PushListener listener) {
        // The message becomes the alert of an inner data object, so message "hi" with where
        // {"a":1} yields params {"data":{"data":{"alert":"hi"},"where":{"a":1}}}.
        try {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("alert", message);
            JSONObject json = new JSONObject();
            json.put("data", data);
            // where is attached only when it is non-null; without it the inner object has no where
            // key at all.
            if (where != null) {
                json.put("where", where);
            }
            params.put("data", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("params", params);
        requestInfo = new RequestInfo(context, 1, "api","/8/push", map);
        requestManager = RequestManager.getInstance(context);
        // listener may be null here, since PushCallback checks for it before each use.
        requestManager.enqueue(requestInfo,new PushCallback(this,listener));
    }

    /**
     * 推送data数据
     */
    public final void pushData(Context context, JSONObject data, JSONObject where, PushListener listener) {
        try {
            params = new JSONObject();
            JSONObject json = new JSONObject();
            // The caller's data object takes the place of the one push builds from the message; a
            // null data leaves the inner object with at most where.
            json.put("data", data);
            if (where != null) {
                json.put("where", where);
            }
            params.put("data", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("params", params);
        requestInfo = new RequestInfo(context, 1,"api", "/8/push", map);
        requestManager = RequestManager.getInstance(context);
        // Shares the /8/push path with push; PushWhereCallback treats results, including a null
        // listener, the same way PushCallback does.
        requestManager.enqueue(requestInfo,new PushWhereCallback(this,listener));
    }

    /**
     * 获取单个表的结构
     */
    public final void getTableSchema(Context context, String className,
                                     GetTableSchemaListener listener) {
        try {
            params = new JSONObject();
            JSONObject json = new JSONObject();
            params.put("data", json);
            // The table is named by "c" alongside an empty data object; TableSchemaCallback then
            // expects one object with className and fields.
            params.put("c", className);
        } catch (JSONException e) {
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("params", params);
        requestInfo = new RequestInfo(context, 1, "api","/8/schemas", map);
        requestManager = RequestManager.getInstance(context);
        requestManager.enqueue(requestInfo,new TableSchemaCallback(this,listener));
    }

    /**
     * 获取所有表的结构，返回为list
     */
    public final void getAllTableSchemas(Context context, GetAllTableSchemaListener listener) {
        try {
            params = new JSONObject();
            JSONObject json = new JSONObject();
            params.put("data", json);
            // Same /8/schemas path as getTableSchema; apart from the "c" value, only the callback
            // differs, and it reads a results array instead of a single object.
            params.put("c", "");
        } catch (JSONException e) {
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("params", params);
        requestInfo = new RequestInfo(context, 1,"api", "/8/schemas", map);
        requestManager = RequestManager.getInstance(context);
        requestManager.enqueue(requestInfo, new TableSchemasCallback(this,listener));
    }

    /**
     * 申请给绑定的邮箱发送验证链接
     */
    public final void requestEmailVerify(Context context, String email, EmailVerifyListener listener) {
        // Same data shape as resetPasswordByEmail, {"email":e}, but adds "c":"_User" and targets
        // /8/email_verify.
        try {
            params = new JSONObject();
            JSONObject json = new JSONObject();
            json.put("email", email);
            params.put("data", json);
            params.put("c", "_User");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> object = new HashMap<String, Object>();
        object.put("params", params);
        requestInfo = new RequestInfo(context, 1, "api","/8/email_verify", object);
        requestManager = RequestManager.getInstance(context);
        requestManager.enqueue(requestInfo,new EmailVerifyCallback(this,listener));
    }

    /***
     * 将字段结构的JSON对象转为Map
     */
    static Map<String, Map<String, Object>> toMap(JSONObject jsonObj) {
        // Turns a fields object such as {"score":{"type":"Number"}} into a map from each field
        // name to that field's own key/value map, here score -> {type=Number}; both schema
        // callbacks call it.
        Map<String, Map<String, Object>> map = new HashMap<>();
        try {
            Iterator<String> keyIt = jsonObj.keys();
            while (keyIt.hasNext()) {
                String key = keyIt.next();
                // Each top-level value must itself be an object; otherwise getJSONObject throws,
                // the outer catch stops the loop, and only the fields read before it are returned.
                JSONObject itemObj = jsonObj.getJSONObject(key);
                Map<String, Object> itemMap = new HashMap<>();
                if (itemObj != null) {
                    Iterator<String> keyItem = itemObj.keys();
                    while (keyItem.hasNext()) {
                        String keyi = keyItem.next();
                        // Values are stored as org.json holds them, so a nested object or array
                        // stays a JSONObject or JSONArray inside the map.
                        itemMap.put(keyi, itemObj.get(keyi));
                    }
                    map.put(key, itemMap);
                }
            }
        } catch (Exception e) {
        }
        // Never null: a null jsonObj makes keys() throw, the exception is caught, and an empty map
        // is returned; the HashMap also does not keep the input's field order.
        return map;
    }
}
