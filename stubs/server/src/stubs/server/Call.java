package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: one request of the
 * app, as the stand-in read it (the packet's header, the request parameters, the data they carry),
 * and the answer built for it.
 */
final class Call {
	final String path;
	/** null when the body was not a packet */
	final PacketCodec.Packet packet;
	/** the top-level request object (RequestParam's fields, or the login parameter itself) */
	final JsonObject params;
	/** RequestParam's data, which the app sends as a JSON text inside the JSON; else the params */
	final JsonElement data;
	final State.Session session;
	final String deviceId;
	/** the city (csdm) whose host the request was sent to; null for the bare address */
	String city;

	Call(String path, PacketCodec.Packet packet, JsonObject params, State.Session session, String deviceId) {
		this.path = path;
		this.packet = packet;
		this.params = params;
		this.session = session;
		this.deviceId = deviceId;
		JsonElement d = params.has("data") ? params.get("data") : params;
		if (d.isJsonPrimitive() && d.getAsJsonPrimitive().isString()) {
			String text = d.getAsString().trim();
			if (text.startsWith("{") || text.startsWith("[")) {
				try {
					d = JsonParser.parseString(text);
				} catch (RuntimeException notJson) {
					// keep the text
				}
			}
		}
		this.data = d == null ? JsonNull.INSTANCE : d;
	}

	/** A field of the data object, else of the top-level params; null when neither has it. */
	String get(String name) {
		if (data.isJsonObject()) {
			String v = str(data.getAsJsonObject().get(name));
			if (v != null) {
				return v;
			}
		}
		return str(params.get(name));
	}

	/** The first of the names that is given and not empty. */
	String first(String... names) {
		for (String n : names) {
			String v = get(n);
			if (v != null && !v.isEmpty()) {
				return v;
			}
		}
		return null;
	}

	int intParam(String name, int dflt) {
		String v = str(params.get(name));
		try {
			return v == null ? dflt : Integer.parseInt(v);
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	JsonObject dataObject() {
		return data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
	}

	private static String str(JsonElement e) {
		return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
	}

	// ---------- answers ----------

	static JsonObject answer(String code, String message, JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("message", message);
		o.add("data", data == null ? JsonNull.INSTANCE : data);
		return o;
	}

	static JsonObject ok(JsonElement data) {
		return answer("C100000", "接口操作返回成功", data);
	}

	static JsonObject ok(String message, JsonElement data) {
		return answer("C100000", message, data);
	}

	/** An error with the app's own code and message (communication/ResponseCode). */
	static JsonObject error(String code) {
		return answer(code, State.message(code), null);
	}
}
