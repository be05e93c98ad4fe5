package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: the exam places.
 * getKsddOrKsyy: the places of the subject (kskm) and, for another city's booking, of the city
 * (yyfzjg) asked for. The data file's ksddinfos list each subject's sites (ksddlist) or areas
 * (arealist), with the city (fzjg) where they name one; the one asked for gives the answer's
 * sysCodeVo, ksddlist and ksqylist, and ksfs "2" (by area) when it lists areas only, else "1" (by
 * site). None asked for: the data file as it is. getKcddMap: the booked site (ksdd) or the booked
 * area's sites (ksqy), from the site files of both bookings. kscdxq, zxzkxq: the row of the xh asked.
 * getKsgbList, getYdKsgbList: the published plans of the site (ksdddh), subject (kskmbh), class
 * (kscx) and dates (kssj to jssj) asked for.
 */
final class ExamPlaces {

	private ExamPlaces() {
	}

	static Object route(Call c) {
		if (c.path.equals("/m/yy/getKcddMap")) {
			return navigation(c);
		}
		if (c.path.equals("/m/drvpub/kscdxq") || c.path.equals("/m/drvpub/zxzkxq")) {
			JsonElement rows = StubServer.dataFiles.read(c.path);
			for (JsonElement r : rows != null && rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray()) {
				if (String.valueOf(c.get("xh")).equals(str(r.getAsJsonObject().get("xh")))) {
					return Call.ok(r);
				}
			}
			return Call.error("C100008");
		}
		if (c.path.equals("/m/drvpub/getKsgbList") || c.path.equals("/m/drvpub/getYdKsgbList")) {
			return plans(c);
		}
		if (!c.path.endsWith("yy/getKsddOrKsyy")) {
			return null;
		}
		JsonElement file = StubServer.dataFiles.read(c.path);
		JsonElement kskm = c.dataObject().get("kskm");
		String city = c.get("yyfzjg");
		if (file == null || !file.isJsonObject() || kskm == null || !file.getAsJsonObject().has("ksddinfos")) {
			return null;
		}
		JsonObject data = file.getAsJsonObject();
		for (JsonElement e : data.getAsJsonArray("ksddinfos")) {
			JsonObject info = e.getAsJsonObject();
			JsonObject code = info.getAsJsonObject("sysCodeVo");
			if (code == null || !kskm.getAsString().equals(code.get("dmz").getAsString())
					|| city != null && info.has("fzjg") && !city.equals(str(info.get("fzjg")))) {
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

	/** The booked exam site, or the sites of the booked area, as navigation points (wdmc, lxdz, lxdh, gps). */
	private static Object navigation(Call c) {
		String site = c.get("ksdd");
		String area = c.get("ksqy");
		JsonArray out = new JsonArray();
		for (String file : new String[] {"/m/bdyy/getKsddOrKsyy", "/m/ydyy/getKsddOrKsyy"}) {
			JsonElement places = StubServer.dataFiles.read(file);
			JsonArray infos = new JsonArray();
			if (places != null && places.isJsonObject()) {
				infos.add(places);
				if (places.getAsJsonObject().has("ksddinfos")) {
					infos.addAll(places.getAsJsonObject().getAsJsonArray("ksddinfos"));
				}
			}
			for (JsonElement info : infos) {
				for (JsonElement s : list(info, "ksddlist")) {
					add(out, s, site != null && site.equals(str(s.getAsJsonObject().get("kcdddh"))));
				}
				for (String key : new String[] {"ksqylist", "arealist"}) {
					for (JsonElement a : list(info, key)) {
						for (JsonElement s : list(a, "sites")) {
							add(out, s, area != null && area.equals(str(a.getAsJsonObject().get("ksqy")))
									|| site != null && site.equals(str(s.getAsJsonObject().get("kcdddh"))));
						}
					}
				}
			}
		}
		return out.size() == 0 ? Call.error("C100008") : Call.ok(out);
	}

	private static JsonArray list(JsonElement o, String key) {
		return o.isJsonObject() && o.getAsJsonObject().has(key) ? o.getAsJsonObject().getAsJsonArray(key) : new JsonArray();
	}

	/** A site asked for, once, as a navigation point. */
	private static void add(JsonArray out, JsonElement e, boolean asked) {
		JsonObject s = e.getAsJsonObject();
		if (!asked || contains(out, str(s.get("kcmc")))) {
			return;
		}
		JsonObject p = new JsonObject();
		p.add("wdmc", s.get("kcmc"));
		p.add("lxdz", s.get("lxdz"));
		p.add("lxdh", s.get("lxdh"));
		p.add("gps", s.get("gps"));
		out.add(p);
	}

	private static boolean contains(JsonArray points, String name) {
		for (JsonElement p : points) {
			if (String.valueOf(name).equals(str(p.getAsJsonObject().get("wdmc")))) {
				return true;
			}
		}
		return false;
	}

	/** The published plans of the data file that match each filter sent (an empty one is no filter). */
	private static Object plans(Call c) {
		JsonElement rows = StubServer.dataFiles.read(c.path);
		JsonArray out = new JsonArray();
		String from = c.get("kssj");
		String to = c.get("jssj");
		for (JsonElement e : rows != null && rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray()) {
			JsonObject r = e.getAsJsonObject();
			String day = String.valueOf(str(r.get("ksrq")));
			if (same(c.get("ksdddh"), r.get("ksdddh")) && same(c.get("kskmbh"), r.get("kskm")) && same(c.get("kscx"), r.get("kscx"))
					&& (from == null || from.isEmpty() || day.compareTo(from) >= 0) && (to == null || to.isEmpty() || day.compareTo(to) <= 0)) {
				out.add(r);
			}
		}
		return Call.ok(DataFiles.page(c, out));
	}

	private static boolean same(String asked, JsonElement value) {
		return asked == null || asked.isEmpty() || asked.equals(str(value));
	}

	private static String str(JsonElement e) {
		return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
	}
}
