package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: the offices
 * (/m/map/placesiteList) of the city (fzjg) and business (ywfw, one of the codes an office's ywfw
 * lists) asked for, and with a name (wdmc) those whose name or address holds the words searched
 * for (an empty filter is none); the business notice (/m/process/businotice) of the business
 * (gnid) and city (fzjg) asked for, from the rows of its data file (a row without fzjg serves
 * every city). None matching: C100008.
 */
final class Offices {

	private Offices() {
	}

	static Object route(Call c) {
		if ("/m/process/businotice".equals(c.path)) {
			return notice(c);
		}
		if (!"/m/map/placesiteList".equals(c.path)) {
			return null;
		}
		JsonElement file = StubServer.dataFiles.read(c.path);
		if (file == null || !file.isJsonArray()) {
			return null;
		}
		String words = c.get("wdmc") == null ? "" : c.get("wdmc").trim();
		String business = c.get("ywfw");
		JsonArray found = new JsonArray();
		for (JsonElement e : file.getAsJsonArray()) {
			JsonObject o = e.getAsJsonObject();
			String text = o.get("wdmc") + " " + o.get("lxdz");
			if (text.contains(words) && same(c.get("fzjg"), o.get("fzjg")) && (business == null || business.isEmpty()
					|| Arrays.asList(String.valueOf(str(o.get("ywfw"))).split(",")).contains(business))) {
				found.add(o);
			}
		}
		return found.size() == 0 ? Call.error("C100008") : Call.ok(DataFiles.page(c, found));
	}

	/** The notice row of the gnid asked for, of the city asked for or of every city. */
	private static Object notice(Call c) {
		JsonElement file = StubServer.dataFiles.read(c.path);
		String city = c.first("fzjg", "businessTypeFzjg");
		for (JsonElement e : file != null && file.isJsonArray() ? file.getAsJsonArray() : new JsonArray()) {
			JsonObject o = e.getAsJsonObject();
			if (String.valueOf(c.get("gnid")).equals(str(o.get("gnid"))) && (!o.has("fzjg") || same(city, o.get("fzjg")))) {
				return Call.ok(o);
			}
		}
		return Call.error("C100008");
	}

	private static boolean same(String asked, JsonElement value) {
		return asked == null || asked.isEmpty() || asked.equals(str(value));
	}

	private static String str(JsonElement e) {
		return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
	}
}
