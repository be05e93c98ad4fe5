package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: a driving-exam
 * booking (bdyy/ydyy saveKsyy sends only the chosen sessions' plan numbers, jhxhs) is kept as the
 * back end knows it, in the shape of the booking index's yyResult: the subject of the account's
 * last subject query (getKsddOrKsyy's kskm), the site of its last session query (getKscc's
 * ksddqy), the date and session of the plan in getKscc's data file, the account's name, and a
 * booking number (wwlsh) that the cancel names; another city's booking (ydyy) is kept as such
 * (bs 3), its cancel query (/m/qxyy/yd/initQxyyQuery) answered from it. The index and the cancel
 * query list it back; the index's applicant (netTrffDrvFlowVo) is the logged-in account. Also the
 * account's exam fees (/m/drvfee/*, see fees).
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
		r.addProperty("bs", c.path.startsWith("/m/ydyy/") ? "3" : "1"); // another city's booking: 3, cancelled by its city
		if (!r.has("gnid")) {
			r.addProperty("gnid", c.get("gnid"));
		}
		r.addProperty("cancancle", "true");
		r.addProperty("yyrq", r.get("sqsj").getAsString());
		if (c.path.startsWith("/m/ydyy/") && asked.has("yyfzjg")) {
			r.add("yyfzjg", asked.get("yyfzjg")); // another city's booking: its city
		}
		if (u != null) {
			r.addProperty("xm", u.xm);
			r.addProperty("sfzmhm", u.sfzmhm);
			if (!r.has("fzjg")) {
				r.addProperty("fzjg", u.fzjg);
			}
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
	 * listed. getKscc: the days of the site asked for (sessions). The booking index, the other-city
	 * cancel query and the exam fees as above. Other paths: null.
	 */
	static Object route(Call c) {
		if (c.path.endsWith("yy/getKscc")) {
			return sessions(c);
		}
		if (c.path.equals("/m/bdyy/index") || c.path.equals("/m/ydyy/index")) {
			return applicant(c, Records.route(c));
		}
		if (c.path.equals("/m/qxyy/yd/initQxyyQuery")) {
			return otherCityCancel(c);
		}
		if (c.path.startsWith("/m/drvfee/") && !c.path.endsWith("/cashiers")) {
			return fees(c);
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
					? Call.ok(new JsonPrimitive(String.valueOf(rated))) : Call.error("C100008");
		}
	}

	/**
	 * The exam days of getKscc's data file; where its days name their site (kcdddh), only those of
	 * the site asked for (ksddqy) or of the sites of the area asked for (getKsddOrKsyy's areas),
	 * none: C100008. Null (the data file as it is) when they name none. Each session carries the
	 * rank (pxh) a booking would take: after those booked (sqrs).
	 */
	private static Object sessions(Call c) {
		JsonElement file = StubServer.dataFiles.read(c.path);
		if (file == null || !file.isJsonObject() || !file.getAsJsonObject().has("ksccTable")) {
			return null;
		}
		String asked = String.valueOf(c.get("ksddqy"));
		Set<String> sites = new HashSet<String>();
		sites.add(asked);
		JsonElement places = StubServer.dataFiles.read(c.path.replace("getKscc", "getKsddOrKsyy"));
		JsonArray infos = new JsonArray();
		if (places != null && places.isJsonObject()) {
			infos.add(places);
			if (places.getAsJsonObject().has("ksddinfos")) {
				infos.addAll(places.getAsJsonObject().getAsJsonArray("ksddinfos"));
			}
		}
		for (JsonElement info : infos) {
			for (String key : new String[] {"ksqylist", "arealist"}) {
				for (JsonElement a : info.getAsJsonObject().has(key) ? info.getAsJsonObject().getAsJsonArray(key) : new JsonArray()) {
					if (asked.equals(str(a.getAsJsonObject().get("ksqy"))) && a.getAsJsonObject().has("sites")) {
						for (JsonElement site : a.getAsJsonObject().getAsJsonArray("sites")) {
							sites.add(str(site.getAsJsonObject().get("kcdddh")));
						}
					}
				}
			}
		}
		JsonArray days = new JsonArray();
		for (JsonElement day : file.getAsJsonObject().getAsJsonArray("ksccTable")) {
			String site = str(day.getAsJsonObject().get("kcdddh"));
			if (site == null) {
				return null;
			}
			if (sites.contains(site)) {
				for (JsonElement g : day.getAsJsonObject().getAsJsonArray("grids")) {
					g.getAsJsonObject().addProperty("pxh", g.getAsJsonObject().get("sqrs").getAsInt() + 1);
				}
				days.add(day);
			}
		}
		file.getAsJsonObject().add("ksccTable", days);
		return days.size() == 0 ? Call.error("C100008") : Call.ok(file);
	}

	/** The booking index with the logged-in account as the applicant (netTrffDrvFlowVo). */
	private static Object applicant(Call c, JsonObject answer) {
		State.User u = StubServer.state.findUser(c.session.user);
		JsonElement index = answer.get("data");
		if (u == null || index == null || !index.isJsonObject() || !index.getAsJsonObject().has("basicdata")) {
			return answer;
		}
		JsonObject flow = index.getAsJsonObject().getAsJsonObject("basicdata").getAsJsonObject("netTrffDrvFlowVo");
		flow.addProperty("xm", u.xm);
		flow.addProperty("sfzmhm", u.sfzmhm);
		flow.addProperty("sfzmmc", u.sfzmmc);
		flow.addProperty("sfzmhmmc", u.sfzmhm.length() > 10 ? u.sfzmhm.substring(0, 6) + "********" + u.sfzmhm.substring(u.sfzmhm.length() - 4) : u.sfzmhm);
		flow.addProperty("sjhm", u.sjhm);
		flow.addProperty("sjhmHidden", Accounts.mask(u.sjhm));
		flow.addProperty("fzjg", u.fzjg);
		return answer;
	}

	/** The cancel query of the account's other-city booking (bs 3) of the wwlsh asked: its fields and the cancels left (times). */
	private static Object otherCityCancel(Call c) {
		String owner = c.session.user != null ? c.session.user : "device:" + c.deviceId;
		JsonElement local = StubServer.dataFiles.read("/m/qxyy/initQxyyQuery");
		synchronized (StubServer.state) {
			for (JsonElement e : Records.owned(StubServer.state, "exam", owner)) {
				JsonObject r = e.getAsJsonObject();
				if ("3".equals(str(r.get("bs"))) && String.valueOf(str(r.get("wwlsh"))).equals(c.get("wwlsh"))) {
					JsonObject out = new JsonObject();
					for (Map.Entry<String, JsonElement> f : r.entrySet()) {
						if (f.getValue().isJsonPrimitive() && !"yzm".equals(f.getKey())) {
							out.add(f.getKey(), f.getValue());
						}
					}
					out.add("times", local != null && local.isJsonObject() ? local.getAsJsonObject().get("times") : null);
					return Call.ok(out);
				}
			}
		}
		return Call.error("C100008");
	}

	/**
	 * Exam fees, the account's own: feelist, the fees of the data file whose sfzmhm is the
	 * account's; payingfeelist, its orders (the data file's of its sfzmhm, then those pay made);
	 * pay, a new order (bj 2, paying) over the account's fees sent (dtos' xh) with their total
	 * (zje), or the order of the zfddh sent; print, the ticket of the order asked with the account's
	 * name, once paid (bj 0 or 1). None: C100008.
	 */
	private static Object fees(Call c) {
		State s = StubServer.state;
		State.User u = s.findUser(c.session.user);
		if (u == null) {
			return Call.error("E100000");
		}
		synchronized (s) {
			JsonArray fees = Records.rowsOf(StubServer.dataFiles.read("/m/drvfee/feelist"), u.sfzmhm);
			JsonArray orders = Records.rowsOf(StubServer.dataFiles.read("/m/drvfee/payingfeelist"), u.sfzmhm);
			orders.addAll(Records.owned(s, "drvfee", u.sfzmhm));
			JsonObject order = null;
			for (JsonElement o : orders) {
				if (c.get("zfddh") != null && c.get("zfddh").equals(str(o.getAsJsonObject().get("zfddh")))) {
					order = o.getAsJsonObject();
				}
			}
			if (c.path.endsWith("/feelist") || c.path.endsWith("/payingfeelist")) {
				JsonArray list = c.path.endsWith("/feelist") ? fees : orders;
				return list.size() == 0 ? Call.error("C100008") : Call.ok(DataFiles.page(c, list));
			}
			if (c.path.endsWith("/pay") && order == null) {
				JsonArray chosen = new JsonArray();
				JsonElement dtos = c.dataObject().get("dtos");
				for (JsonElement d : dtos != null && dtos.isJsonArray() ? dtos.getAsJsonArray() : new JsonArray()) {
					for (JsonElement f : fees) {
						if (String.valueOf(str(f.getAsJsonObject().get("xh"))).equals(str(d.getAsJsonObject().get("xh")))) {
							chosen.add(f.getAsJsonObject().deepCopy());
						}
					}
				}
				if (chosen.size() == 0) {
					return Call.error("C100008");
				}
				order = new JsonObject();
				order.addProperty("zfddh", "D" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + s.nextId());
				order.addProperty("bj", "2");
				for (JsonElement f : chosen) {
					f.getAsJsonObject().add("zfddh", order.get("zfddh"));
				}
				order.add("fees", chosen);
				order.addProperty("zje", total(chosen));
				order.addProperty("owner", u.sfzmhm);
				s.records("drvfee").add(order);
			}
			if (order == null || c.path.endsWith("/print") && !"0".equals(str(order.get("bj"))) && !"1".equals(str(order.get("bj")))) {
				return Call.error("C100008");
			}
			JsonElement file = StubServer.dataFiles.read(c.path);
			JsonObject out = file != null && file.isJsonObject() ? file.getAsJsonObject() : new JsonObject();
			if (c.path.endsWith("/pay")) {
				out.add("ddh", order.get("zfddh"));
				out.addProperty("clsj", State.now());
				return Call.ok(out);
			}
			out.addProperty("sfzmhm", u.sfzmhm);
			out.addProperty("xm", u.xm);
			out.add("zfddh", order.get("zfddh"));
			out.addProperty("zje", total(order.getAsJsonArray("fees")));
			JsonArray details = new JsonArray();
			for (JsonElement f : order.getAsJsonArray("fees")) {
				JsonObject d = new JsonObject();
				d.add("sfxmmc", f.getAsJsonObject().get("sfxmmc"));
				d.add("je", f.getAsJsonObject().get("je"));
				d.addProperty("qrcode", "");
				details.add(d);
			}
			out.add("details", details);
			return Call.ok(out);
		}
	}

	/** The sum of the fees' amounts (je). */
	private static String total(JsonArray fees) {
		BigDecimal sum = BigDecimal.ZERO;
		for (JsonElement f : fees) {
			sum = sum.add(new BigDecimal(String.valueOf(str(f.getAsJsonObject().get("je")))));
		}
		return sum.stripTrailingZeros().toPlainString();
	}

	private static String str(JsonElement e) {
		return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
	}
}
