// Stand-in for the Bmob SDK's obfuscated Gson class com.a.a.al (JsonParser): hands on to real Gson.
package com.a.a;

import com.google.gson.JsonParser;

import java.io.Reader;

/**
 * Parses JSON text into an element.
 */
public class al {
	public x a(Reader reader) {
		return new x(JsonParser.parseReader(reader));
	}
}
