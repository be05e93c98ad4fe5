/*
 * Flattens a request object into RequestParams: Gson, as GsonFactory configures it, turns the
 * object into a JSON tree, and each top-level field becomes one form parameter.
 */
package com.zenmetec.app.communication.params;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmetec.app.communication.http.RequestParams;
import com.zenmetec.app.communication.jsonclient.GsonFactory;

import java.util.Map;

/**
 * 把请求参数对象的各字段转为表单参数：简单值取其文本，对象与数组取其JSON文本，null字段略过
 */
public class RequestParamEncoder {

	public RequestParams toRequestParams(Object param) {
		RequestParams params = new RequestParams();
		JsonElement tree = GsonFactory.SingleTon.create().toJsonTree(param);
		// A null argument, or a value that is not a JSON object such as a bare string, yields
		// empty parameters.
		if (tree.isJsonObject()) {
			for (Map.Entry<String, JsonElement> e : ((JsonObject) tree).entrySet()) {
				JsonElement v = e.getValue();
				if (v.isJsonPrimitive()) {
					// Numbers and booleans use their text, e.g. 5 or true, and strings go in
					// without quotes.
					params.put(e.getKey(), v.getAsString());
				} else if (!v.isJsonNull()) {
					// Nested objects and arrays are sent as compact JSON text, e.g. ["a","b"].
					params.put(e.getKey(), v.toString());
				}
			}
		}
		return params;
	}
}
