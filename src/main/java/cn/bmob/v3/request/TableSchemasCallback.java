/*
 * Converts the reply to an all-tables schema request into a list of BmobTableSchema, one per entry
 * of the reply's results array, with each entry's fields flattened by UserRequest.toMap.
 */
package cn.bmob.v3.request;

import cn.bmob.v3.datatype.BmobTableSchema;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.GetAllTableSchemaListener;
import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class TableSchemasCallback extends XListener {
    
    private UserRequest owner;
    private final GetAllTableSchemaListener listener;
    
    TableSchemasCallback(UserRequest owner, GetAllTableSchemaListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
    
    @Override
    public void onFailure(int code, String msg) {
        listener.done(null, new BmobException(code, msg));
    }
    
    @Override
    public void onSuccess(JsonElement response) {
        // Any failure, such as a missing results array or an entry without className, discards the
        // whole list and reports done(null, BmobException(9015, message)); a partial list is never
        // delivered.
        try {
            JsonArray array = response.getAsJsonObject().getAsJsonArray("results");
            JSONArray jsonArray = new JSONArray(array.toString());
            List<BmobTableSchema> objects = new ArrayList<>();
            // An empty results array skips the loop and delivers an empty list, not null.
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    String className = item.getString("className");
                    JSONObject fields = item.getJSONObject("fields");
                    // Example:
                    // {"results":[{"className":"Game","fields":{"score":{"type":"Number"}}}]}
                    // yields one schema named Game whose map is score -> {type=Number}.
                    BmobTableSchema bmobTable = new BmobTableSchema(className,
                            UserRequest.toMap(fields));
                    objects.add(bmobTable);
                }
            }
            listener.done(objects, null);
        } catch (Exception e) {
            listener.done(null, new BmobException(9015, e.getLocalizedMessage()));
        }
    }
    
}
