/*
 * Turns a request object into an application/json UTF-8 entity with Gson, writing java.util.Date
 * values through serializeDate.
 */
package com.zenmetec.app.communication.http;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

/**
 * 把请求对象序列化为JSON实体，日期按serializeDate的格式写出
 */
public class ParamSerializer {

	public HttpEntity serialize(Object body) {
		// A new Gson is built on each call; registerTypeAdapter matches Date exactly, so
		// subclasses of Date get Gson's default handling, and a null body serializes to the text
		// null.
		String json = new GsonBuilder().registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
			@Override
			public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
				return new JsonPrimitive(serializeDate(src));
			}
		}).create().toJson(body);
		return new StringEntity(json, ContentType.create("application/json", StandardCharsets.UTF_8));
	}

	protected String serializeDate(Date date) {
		// By default this writes epoch milliseconds as a JSON string, so one second after the
		// epoch becomes "1000"; override it to use another format.
		return String.valueOf(date.getTime());
	}
}
