package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: the office search
 * (/m/map/placesiteList with a name, wdmc): the offices of the data file whose name or address holds
 * the words searched for. Without a name the data file answers as it is.
 */
final class Offices {

	private Offices() {
	}

	static Object route(Call c) {
		String words = c.get("wdmc");
		if (!"/m/map/placesiteList".equals(c.path) || words == null || words.trim().isEmpty()) {
			return null;
		}
		JsonElement file = StubServer.dataFiles.read(c.path);
		if (file == null || !file.isJsonArray()) {
			return null;
		}
		JsonArray found = new JsonArray();
		for (JsonElement e : file.getAsJsonArray()) {
			String text = e.getAsJsonObject().get("wdmc") + " " + e.getAsJsonObject().get("lxdz");
			if (text.contains(words.trim())) {
				found.add(e);
			}
		}
		return found.size() == 0 ? Call.error("C100008") : Call.ok(DataFiles.page(c, found));
	}
}
