package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: the exam places of
 * the subject the app asks for (getKsddOrKsyy's kskm). The data file's ksddinfos list each
 * subject's sites (ksddlist) or areas (arealist); the subject asked for gives the answer's
 * sysCodeVo, ksddlist and ksqylist, and ksfs "2" (by area) when it lists areas only, else "1" (by
 * site). A subject not listed gets the data file as it is.
 */
final class ExamPlaces {

	private ExamPlaces() {
	}

	static Object route(Call c) {
		if (!c.path.endsWith("yy/getKsddOrKsyy")) {
			return null;
		}
		JsonElement file = StubServer.dataFiles.read(c.path);
		JsonElement kskm = c.dataObject().get("kskm");
		if (file == null || !file.isJsonObject() || kskm == null || !file.getAsJsonObject().has("ksddinfos")) {
			return null;
		}
		JsonObject data = file.getAsJsonObject();
		for (JsonElement e : data.getAsJsonArray("ksddinfos")) {
			JsonObject info = e.getAsJsonObject();
			JsonObject code = info.getAsJsonObject("sysCodeVo");
			if (code == null || !kskm.getAsString().equals(code.get("dmz").getAsString())) {
				continue;
			}
			JsonArray sites = info.has("ksddlist") ? info.getAsJsonArray("ksddlist") : new JsonArray();
			JsonArray areas = info.has("arealist") ? info.getAsJsonArray("arealist") : new JsonArray();
			data.add("sysCodeVo", code);
			data.add("ksddlist", sites);
			data.add("ksqylist", areas);
			data.addProperty("ksfs", sites.size() == 0 && areas.size() > 0 ? "2" : "1");
			return Call.ok(data);
		}
		return null;
	}
}
