package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: a driving-exam
 * booking (bdyy/ydyy saveKsyy sends only the chosen sessions' plan numbers, jhxhs) is kept as the
 * back end knows it, in the shape of the booking index's yyResult: the subject of the account's
 * last subject query (getKsddOrKsyy's kskm), the site of its last session query (getKscc's
 * ksddqy), the date and session of the plan in getKscc's data file, the account's name, and a
 * booking number (wwlsh) that the cancel names. The index and the cancel query list it back.
 */
final class Exams {

	/** The fields the account last sent to a booking query (/m/bdyy/... or /m/ydyy/...). */
	private static final Map<String, JsonObject> ASKED = new HashMap<String, JsonObject>();

	private Exams() {
	}

	static synchronized void note(Call c) {
		if (c.path.startsWith("/m/bdyy/get") || c.path.startsWith("/m/ydyy/get")) {
			String owner = c.session.user != null ? c.session.user : "device:" + c.deviceId;
			JsonObject asked = ASKED.containsKey(owner) ? ASKED.get(owner) : new JsonObject();
			for (Map.Entry<String, JsonElement> e : c.dataObject().entrySet()) {
				if (e.getValue().isJsonPrimitive()) {
					asked.add(e.getKey(), e.getValue());
				}
			}
			ASKED.put(owner, asked);
		}
	}

	/** Fills the booking record r from the plan it names and the account's last queries. */
	static synchronized void fill(Call c, String owner, State.User u, JsonObject r) {
		String base = c.path.substring(0, c.path.lastIndexOf('/'));
		JsonObject asked = ASKED.containsKey(owner) ? ASKED.get(owner) : new JsonObject();
		String kskm = str(asked.get("kskm"));
		String ksdd = str(asked.get("ksddqy"));
		r.addProperty("wwlsh", "W" + r.get("id").getAsString());
		r.addProperty("lsh", r.get("id").getAsString());
		r.addProperty("kskm", kskm);
		r.addProperty("ksdd", ksdd);
		r.addProperty("ksfs", "1");
		r.addProperty("bs", "1");
		r.addProperty("cancancle", "true");
		r.addProperty("yyrq", r.get("sqsj").getAsString());
		if (c.path.startsWith("/m/ydyy/") && asked.has("yyfzjg")) {
			r.add("yyfzjg", asked.get("yyfzjg")); // another city's booking: its city
		}
		if (u != null) {
			r.addProperty("xm", u.xm);
			r.addProperty("sfzmhm", u.sfzmhm);
		}
		JsonElement index = StubServer.dataFiles.read(base + "/index");
		if (index != null && index.isJsonObject() && index.getAsJsonObject().has("basicdata")) {
			for (JsonElement k : index.getAsJsonObject().getAsJsonObject("basicdata").getAsJsonArray("kskmCodes")) {
				if (k.getAsJsonObject().get("dmz").getAsString().equals(kskm)) {
					r.add("kskmmc", k.getAsJsonObject().get("dmsm1"));
				}
			}
		}
		JsonElement sites = StubServer.dataFiles.read(base + "/getKsddOrKsyy");
		if (sites != null && sites.isJsonObject()) {
			JsonArray lists = new JsonArray();
			lists.add(sites);
			if (sites.getAsJsonObject().has("ksddinfos")) {
				lists.addAll(sites.getAsJsonObject().getAsJsonArray("ksddinfos"));
			}
			for (JsonElement l : lists) {
				if (!l.getAsJsonObject().has("ksddlist")) {
					continue;
				}
				for (JsonElement s : l.getAsJsonObject().getAsJsonArray("ksddlist")) {
					if (s.getAsJsonObject().get("kcdddh").getAsString().equals(ksdd)) {
						r.add("ksddmc", s.getAsJsonObject().get("kcmc"));
					}
				}
			}
			for (JsonElement l : lists) {
				// an exam area (examined by area, ksfs 2) instead of a site
				for (String key : new String[] {"ksqylist", "arealist"}) {
					if (!l.getAsJsonObject().has(key)) {
						continue;
					}
					for (JsonElement a : l.getAsJsonObject().getAsJsonArray(key)) {
						if (!r.has("ksddmc") && ksdd != null && ksdd.equals(str(a.getAsJsonObject().get("ksqy")))) {
							r.addProperty("ksfs", "2");
							r.addProperty("ksqy", ksdd);
							r.add("ksqymc", a.getAsJsonObject().get("ksqymc"));
						}
					}
				}
			}
		}
		String jhxh = String.valueOf(str(r.get("jhxhs"))).split("#")[0];
		JsonElement plans = StubServer.dataFiles.read(base + "/getKscc");
		if (plans != null && plans.isJsonObject() && plans.getAsJsonObject().has("ksccTable")) {
			for (JsonElement day : plans.getAsJsonObject().getAsJsonArray("ksccTable")) {
				for (JsonElement g : day.getAsJsonObject().getAsJsonArray("grids")) {
					if (jhxh.equals(str(g.getAsJsonObject().get("jhxh")))) {
						r.add("ykrq", day.getAsJsonObject().get("ksrq"));
						r.add("kscc", g.getAsJsonObject().get("kscc"));
						r.add("ksccmc", g.getAsJsonObject().get("ksccMc"));
					}
				}
			}
		}
	}

	/**
	 * The rating of finished exams: /m/yy/ksyycity answers its data file with, as items, the
	 * account's exams awaiting rating (users.json's ksyypj) that are not rated yet; /m/yy/commitpjxx
	 * keeps each rating (pjList's wwlsh, myd, pjyj) on the account's exam, which is then no longer
	 * listed. getKscc: the days of the site asked for (sessions). Other paths: null.
	 */
	static Object route(Call c) {
		if (c.path.endsWith("yy/getKscc")) {
			return sessions(c);
		}
		if (!"/m/yy/ksyycity".equals(c.path) && !"/m/yy/commitpjxx".equals(c.path)) {
			return null;
		}
		String owner = c.session.user != null ? c.session.user : "device:" + c.deviceId;
		synchronized (StubServer.state) {
			JsonArray mine = Records.owned(StubServer.state, "ksyypj", owner);
			if ("/m/yy/ksyycity".equals(c.path)) {
				JsonElement file = StubServer.dataFiles.read(c.path);
				JsonObject city = file != null && file.isJsonObject() ? file.getAsJsonObject() : new JsonObject();
				JsonArray items = city.has("items") ? city.getAsJsonArray("items") : new JsonArray();
				for (JsonElement e : mine) {
					if (!e.getAsJsonObject().has("myd")) {
						items.add(e);
					}
				}
				if (items.size() > 0) {
					city.add("items", items);
				}
				return Call.ok(city);
			}
			int rated = 0;
			JsonElement list = c.dataObject().get("pjList");
			for (JsonElement p : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
				for (JsonElement e : mine) {
					JsonObject exam = e.getAsJsonObject();
					String wwlsh = str(p.getAsJsonObject().get("wwlsh"));
					if (wwlsh != null && wwlsh.equals(str(exam.get("wwlsh")))) {
						exam.add("myd", p.getAsJsonObject().get("myd"));
						exam.add("pjyj", p.getAsJsonObject().get("pjyj"));
						rated++;
					}
				}
			}
			System.out.println("[stub-server] rated " + rated + " exam(s) of " + owner);
			return rated > 0 || list != null && list.isJsonArray() && list.getAsJsonArray().size() > 0
					? Call.ok(new com.google.gson.JsonPrimitive(String.valueOf(rated))) : Call.error("C100008");
		}
	}

	/**
	 * The exam days of getKscc's data file; where its days name their site (kcdddh), only those of
	 * the site asked for (ksddqy), none: C100008. Null (the data file as it is) when they name none.
	 */
	private static Object sessions(Call c) {
		JsonElement file = StubServer.dataFiles.read(c.path);
		if (file == null || !file.isJsonObject() || !file.getAsJsonObject().has("ksccTable")) {
			return null;
		}
		JsonArray days = new JsonArray();
		for (JsonElement day : file.getAsJsonObject().getAsJsonArray("ksccTable")) {
			String site = str(day.getAsJsonObject().get("kcdddh"));
			if (site == null) {
				return null;
			}
			if (site.equals(c.get("ksddqy"))) {
				days.add(day);
			}
		}
		file.getAsJsonObject().add("ksccTable", days);
		return days.size() == 0 ? Call.error("C100008") : Call.ok(file);
	}

	private static String str(JsonElement e) {
		return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
	}
}
