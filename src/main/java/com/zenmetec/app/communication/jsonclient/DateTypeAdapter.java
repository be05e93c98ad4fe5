/*
 * Gson serializer and deserializer for java.util.Date, registered by GsonFactory. Output uses
 * DateUtils2's minute pattern yyyy-MM-dd HH:mm. Input is any string that
 * DateUtils2.parseDateLenient accepts. Seconds are therefore lost when a date is sent out, but
 * several date forms are accepted when one is read in.
 */
package com.zenmetec.app.communication.jsonclient;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;

/**
 * 默认日期类型的解析。序列化为【yyyy-MM-dd HH:mm】格式，反序列化兼容多种格式
 */
public class DateTypeAdapter implements JsonDeserializer, JsonSerializer {

	@Override
	public Object deserialize(JsonElement json, Type typeOfT,JsonDeserializationContext context) throws JsonParseException {
		return deserializeDate(json, typeOfT, context);
	}

	@Override
	public JsonElement serialize(Object src, Type typeOfSrc,JsonSerializationContext context) {
		return serializeDate((Date)src, typeOfSrc, context);
	}

	public JsonElement serializeDate(Date date,Type typeOfSrc,JsonSerializationContext context){
		return new JsonPrimitive(DateUtils2.formatDateTimeMinute(date));
	}


	public Date deserializeDate(JsonElement json, Type typeOfT,JsonDeserializationContext context) throws JsonParseException{
		Date date = null;
		if(json != null){
			try {
				// A string that no lenient pattern matches yields null rather than an exception,
				// so a bad date field leaves the property null instead of failing the whole parse.
				date = DateUtils2.parseDateLenient(json.getAsString());
			} catch (ParseException e) {
			}
		}
		return date;
	
	}
}
