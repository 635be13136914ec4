// Stand-in for the Bmob SDK's obfuscated Gson class com.a.a.x (JsonElement): hands on to real Gson.
package com.a.a;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * A JSON element. Gson reads and writes a field of this type as the element itself.
 */
@JsonAdapter(x.Adapter.class)
public class x {
	private final JsonElement a;

	public x(JsonElement element) {
		a = element;
	}

	/** The wrapped Gson element. */
	public JsonElement g() {
		return a;
	}

	/** This element as an object; throws if it is none. */
	public q h() {
		return new q(a.getAsJsonObject());
	}

	/** This element as a string. */
	public String c() {
		return a.getAsString();
	}

	/** This element as an int. */
	public int f() {
		return a.getAsInt();
	}

	/** The element's JSON text. */
	@Override
	public String toString() {
		return a.toString();
	}

	static final class Adapter implements JsonSerializer<x>, JsonDeserializer<x> {
		@Override
		public JsonElement serialize(x src, Type type, JsonSerializationContext context) {
			return src.a;
		}

		@Override
		public x deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
			return new x(json);
		}
	}
}
