/* Stand-in for a class of the Bmob Android SDK (cn.bmob.v3), written from its callers in this tree. */
package cn.bmob.v3.util;

import cn.bmob.v3.BmobObject;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * JSON of replies and of objects. Fields whose type is not data (Android types such as a Bitmap)
 * are left out both ways; a BmobObject inside another one is written as a pointer.
 */
public class JsonUtils {

	/** Skips fields of Android types (android.graphics.Bitmap and the like). */
	private static final ExclusionStrategy NOT_DATA = new ExclusionStrategy() {
		@Override
		public boolean shouldSkipField(FieldAttributes f) {
			return f.getDeclaredClass().getName().startsWith("android.");
		}

		@Override
		public boolean shouldSkipClass(Class<?> c) {
			return false;
		}
	};

	/** Writes a BmobObject as {"__type":"Pointer","className":...,"objectId":...}. */
	private static final TypeAdapterFactory POINTERS = new TypeAdapterFactory() {
		@Override
		@SuppressWarnings("unchecked")
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
			if (!BmobObject.class.isAssignableFrom(type.getRawType())) {
				return null;
			}
			return (TypeAdapter<T>) new TypeAdapter<BmobObject>() {
				@Override
				public void write(JsonWriter out, BmobObject o) throws IOException {
					if (o == null) {
						out.nullValue();
					} else {
						out.beginObject().name("__type").value("Pointer").name("className").value(o.getTableName())
								.name("objectId").value(o.getObjectId()).endObject();
					}
				}

				@Override
				public BmobObject read(JsonReader in) {
					throw new UnsupportedOperationException();
				}
			};
		}
	};

	private static final Gson GSON = new GsonBuilder().setExclusionStrategies(NOT_DATA).create();
	private static final Gson DATA = new GsonBuilder().setExclusionStrategies(NOT_DATA)
			.registerTypeAdapterFactory(POINTERS).create();

	public static <T> T fromJson(String json, Class<T> c) {
		return GSON.fromJson(json, c);
	}

	/** A value as it goes into a request: a pointer, a date, or plain JSON. */
	public static Object toJsonValue(Object value) {
		return parse(DATA.toJson(value));
	}

	/** The object's non-null data fields, BmobObject fields as pointers, without objectId and times. */
	@SuppressWarnings("unchecked")
	public static JSONObject toFields(BmobObject o) {
		TypeAdapter<Object> own = (TypeAdapter<Object>) (TypeAdapter<?>) DATA.getDelegateAdapter(POINTERS, TypeToken.get(o.getClass()));
		StringWriter text = new StringWriter();
		try {
			own.write(DATA.newJsonWriter(text), o);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		JSONObject fields = (JSONObject) parse(text.toString());
		fields.remove("objectId");
		fields.remove("createdAt");
		fields.remove("updatedAt");
		return fields;
	}

	/** JSON text as an org.json value (JSONObject, JSONArray, String, Number or Boolean). */
	public static Object parse(String json) {
		try {
			return new JSONTokener(json).nextValue();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
