/*
 * Converts the reply to a single-table schema request into a BmobTableSchema. The Gson tree is
 * re-parsed as an org.json JSONObject so that UserRequest.toMap can turn its fields object into
 * nested maps.
 */
package cn.bmob.v3.request;

import cn.bmob.v3.datatype.BmobTableSchema;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.GetTableSchemaListener;
import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

import org.json.JSONObject;

final class TableSchemaCallback extends XListener {
    
    private UserRequest owner;
    private final GetTableSchemaListener listener;
    
    TableSchemaCallback(UserRequest owner, GetTableSchemaListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
    
    @Override
    public void onFailure(int code, String msg) {
        listener.done(null, new BmobException(code, msg));
    }
    
    @Override
    public void onSuccess(JsonElement response) {
        // A missing className, a fields value that is not an object, or an exception from the
        // listener's own done call is caught and reported as done(null, BmobException(9015,
        // message)).
        try {
            JsonObject root = response.getAsJsonObject();
            JSONObject item = new JSONObject(root.toString());
            String className = item.getString("className");
            JSONObject fields = item.getJSONObject("fields");
            BmobTableSchema bmobTable = new BmobTableSchema(className, UserRequest.toMap(fields));
            listener.done(bmobTable, null);
        } catch (Exception e) {
            listener.done(null, new BmobException(9015, e.getLocalizedMessage()));
        }
    }
    
}
