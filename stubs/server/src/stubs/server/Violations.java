package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.List;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: violations, fines
 * and the progress of applications, answered from their data files (stubs/server/data/m/uservio,
 * surveil, viopay, process) by what the request names: a car's records in a state, its statistics
 * of a year and a kind's rows (wffz), the lists of the account's cars (surveil/index, uservio/vehsvios,
 * vehssuris, vehsforces, vehhphm: all its own cars', or the plate's asked), a violation's detail and
 * photos (xh; viophoto its photos), the violations chosen for handling (the xh the check sent), a
 * decision and its QR code by its number (jdsbh), a fine by its number, an
 * application by its number (wwlsh) with its receipts and violation business, an exam booking's QR code (lsh), an express number's
 * traces (kddh, one that the account's applications carry).
 * A car's records go only to an account that has it among its own cars (bound, "vehs"), and only
 * those are checked and handled. A person's decisions, fines, pay record and applications go to
 * that person only (the rows' sfzmhm). Handling (wcbjk) keeps the chosen records as handled per
 * account ("handled": xh, jdsbh, ddh, the row), so that the unhandled lists drop them, the
 * handling record lists their order and the fines to pay list their decisions.
 */
final class Violations {

	private Violations() {
	}

	static Object route(Call c) {
		State s = StubServer.state;
		String owner = c.session.user != null ? c.session.user : "device:" + c.deviceId;
		synchronized (s) {
			switch (c.path) {
			case "/m/surveil/checkplcl":
			case "/m/surveil/checksurveil":
				choose(s, owner, c.get("xhs") + "," + c.get("hphm") + "," + c.get("xh")); // checkplcl sends them as hphm
				return null; // the check itself is answered by its own handler
			case "/m/uservio/allViosOneVeh":
				return Call.ok(oneVehicle(c, s, owner));
			case "/m/uservio/viosta":
				return Call.ok(statistics(c));
			case "/m/uservio/viosta/detail":
				return Call.ok(DataFiles.page(c, kind(rows(read("/m/uservio/viosta/detail"), c, "year", "wfsj"), c.get("wffz"))));
			case "/m/surveil/detail":
				return detail(s, owner, c.get("xh"));
			case "/m/uservio/viophoto": {
				JsonObject d = (JsonObject) detail(s, owner, c.get("xh"));
				return d.get("data").isJsonObject() ? Call.ok(d.getAsJsonObject("data").get("photos")) : d;
			}
			case "/m/surveil/index":
			case "/m/uservio/vehsvios":
			case "/m/uservio/vehssuris":
			case "/m/uservio/vehsforces":
			case "/m/uservio/vehhphm":
				return Call.ok(DataFiles.page(c, ownRows(read(c.path), c, s, owner)));
			case "/m/surveil/list":
				return Call.ok(unhandledList(c, s, owner));
			case "/m/surveil/confirm":
			case "/m/surveil/wcbjk":
				return handle(c, s, owner);
			case "/m/surveil/processList":
				return Call.ok(orders(c, s, owner));
			case "/m/surveil/jdsDetail":
				return decision(c, s, owner);
			case "/m/surveil/jdsQrCode":
				return qrCode("C100000".equals(((JsonObject) decision(c, s, owner)).get("code").getAsString()), c.get("jdsbh"));
			case "/m/process/preaQCode":
				return qrCode(application(s, owner, "lsh", c.get("lsh"), true) != null, c.get("lsh"));
			case "/m/viopay/list":
				return Call.ok(tickets(c, s, owner));
			case "/m/viopay/processes":
				return Call.ok(DataFiles.page(c, Records.rowsOf(read(c.path).getAsJsonArray(), owner)));
			case "/m/process/getProcess":
				return process(c, s, owner);
			case "/m/process/getProcessTraces":
				return Call.ok(traces(application(s, owner, "kddh", c.get("kddh"), false) == null ? null : c.get("kddh")));
			case "/m/process/getVoiInfo":
				return voiInfo(s, owner, c.get("ddh"));
			case "/m/process/yqprint":
			case "/m/process/getAcceptanceCert":
			case "/m/process/getAcceptanceCertPic":
			case "/m/process/preaprint":
				return receipt(c, s, owner);
			default:
				return null;
			}
		}
	}

	/** Whether the violation xh exists in the data files, is of one of owner's own cars and is not handled yet by owner (for the checks). */
	static boolean unhandled(String owner, String xh) {
		State s = StubServer.state;
		synchronized (s) {
			JsonObject row = surveil(xh);
			return row != null && own(s, owner, str(row, "hphm"), str(row, "hpzl")) && "0".equals(str(row, "clbj")) && handled(s, owner, xh) == null;
		}
	}

	// ---------- one car ----------

	/** The car's records (hphm, hpzl) in the state asked for (wfzt), with the counts of all of them. */
	private static JsonElement oneVehicle(Call c, State s, String owner) {
		JsonObject file = read("/m/uservio/allViosOneVeh").getAsJsonObject();
		String wfzt = c.get("wfzt");
		int surveils = 0, score = 0, unpaid = 0;
		for (String list : new String[] {"vio", "force", "suv"}) {
			JsonArray out = new JsonArray();
			for (JsonElement e : rows(file.get(list), c)) {
				JsonObject r = e.getAsJsonObject();
				JsonObject h = "suv".equals(list) ? handled(s, owner, str(r, "xh")) : null;
				if (h != null) {
					r.addProperty("clbj", "1");
					r.add("jdsbh", h.get("jdsbh"));
					r.add("clsj", h.get("clsj"));
				}
				boolean done = !"0".equals(str(r, "clbj"));
				boolean paid = "1".equals(r.has("jkbj") ? str(r, "jkbj") : str(r, "cjbj"));
				if (!done) {
					surveils++;
					score += num(str(r, "wfjfs"));
				} else if (!paid && !"force".equals(list)) {
					unpaid++;
				}
				if (wfzt == null || wfzt.isEmpty() || "0".equals(wfzt) || "1".equals(wfzt) && !done
						|| "2".equals(wfzt) && done && !paid || "3".equals(wfzt) && done && paid
						|| "4".equals(wfzt) && "0".equals(str(r, "dcbj")) || "5".equals(wfzt) && "1".equals(str(r, "dcbj"))) {
					out.add(r);
				}
			}
			file.add(list, out);
		}
		file.addProperty("surveilCount", String.valueOf(surveils));
		file.addProperty("surveilScore", String.valueOf(score));
		file.addProperty("vioCount", String.valueOf(unpaid));
		return file;
	}

	/** The car's statistics of the year asked for (vios of that plate with tjnf = year). */
	private static JsonElement statistics(Call c) {
		JsonObject file = read("/m/uservio/viosta").getAsJsonObject();
		file.add("vios", rows(file.get("vios"), c, "year", "tjnf"));
		return file;
	}

	/** The rows of the kind asked for (wffz), all when none is asked. */
	private static JsonArray kind(JsonArray rows, String wffz) {
		JsonArray out = new JsonArray();
		for (JsonElement e : rows) {
			if (wffz == null || wffz.isEmpty() || wffz.equals(str(e.getAsJsonObject(), "wffz"))) {
				out.add(e);
			}
		}
		return out;
	}

	/**
	 * The detail of the violation xh of one of owner's own cars with its own photos: its row of
	 * surveil/detail.json, else one built from its record in the violation lists, without photos.
	 */
	private static Object detail(State s, String owner, String xh) {
		JsonObject r = surveil(xh);
		if (r == null || !own(s, owner, str(r, "hphm"), str(r, "hpzl"))) {
			return Call.error("C100008");
		}
		for (JsonElement e : read("/m/surveil/detail").getAsJsonArray()) {
			if (xh != null && xh.equals(str(e.getAsJsonObject(), "xh"))) {
				return Call.ok(e);
			}
		}
		JsonObject d = new JsonObject();
		for (String k : new String[] {"xh", "wfsj", "wfms", "wfjfs", "fkje", "wfdz", "wfxw"}) {
			d.add(k, r.get(k));
		}
		d.add("cljgmc", r.get("cjjgmc"));
		d.add("photos", new JsonArray());
		return Call.ok(d);
	}

	// ---------- handling ----------

	/** The unhandled surveillance records of the car asked for, the handled ones left out. */
	private static JsonElement unhandledList(Call c, State s, String owner) {
		JsonObject file = read("/m/surveil/list").getAsJsonObject();
		JsonArray open = new JsonArray();
		for (JsonElement r : rows(file.get("surveils"), c)) {
			if (handled(s, owner, str(r.getAsJsonObject(), "xh")) == null) {
				open.add(r);
			}
		}
		file.addProperty("totalCount", open.size());
		file.addProperty("dcl_tip", "您有" + open.size() + "条交通违法未处理");
		file.add("surveils", DataFiles.page(c, open));
		return file;
	}

	/** The violations sent with the check (their xh), as far as they are known: the ones to handle (the check passed only records of the account's own cars). */
	private static void choose(State s, String owner, String xhs) {
		JsonArray chosen = new JsonArray();
		for (String xh : xhs == null ? new String[0] : xhs.split(",")) {
			if (surveil(xh.trim()) != null) {
				chosen.add(xh.trim());
			}
		}
		if (chosen.size() > 0) {
			List<JsonObject> l = s.records("chosen");
			l.removeIf(r -> owner.equals(str(r, "owner")));
			JsonObject r = new JsonObject();
			r.addProperty("owner", owner);
			r.add("xhs", chosen);
			l.add(r);
		}
	}

	/**
	 * The confirmation (confirm) or the handling (wcbjk) of the violations chosen, still of the
	 * account's own cars and unhandled: each with its own decision number, the fines added up by the
	 * app; online payment (sfktzf 1) when every one is payable online (zfqd 1). wcbjk keeps them
	 * handled under one order.
	 */
	private static Object handle(Call c, State s, String owner) {
		boolean confirm = c.path.endsWith("/confirm");
		JsonObject file = read(c.path).getAsJsonObject();
		JsonArray list = new JsonArray();
		boolean online = true;
		String now = State.now();
		for (JsonObject chosen : s.records("chosen")) {
			if (!owner.equals(str(chosen, "owner"))) {
				continue;
			}
			for (JsonElement xh : chosen.getAsJsonArray("xhs")) {
				JsonObject r = surveil(xh.getAsString());
				if (handled(s, owner, xh.getAsString()) != null || !"0".equals(str(r, "clbj")) || !own(s, owner, str(r, "hphm"), str(r, "hpzl"))) {
					continue;
				}
				online &= "1".equals(str(r, "zfqd"));
				JsonObject item = new JsonObject();
				for (String k : new String[] {"xh", "wfdz", "fkje", "wfms", "wfjfs", "wfsj", "hphm", "hpzl"}) {
					item.add(k, r.get(k));
				}
				item.add("cfdw", r.get("cjjgmc"));
				String digits = "000000000" + xh.getAsString();
				item.addProperty("jdsbh", "1101013" + digits.substring(digits.length() - 9));
				item.addProperty("clsj", now);
				list.add(item);
			}
		}
		if (list.size() == 0) {
			return Call.error("C100008");
		}
		file.add("list", list);
		file.addProperty("clsj", now);
		if (confirm) {
			file.addProperty("sfktzf", online ? "1" : "0");
			for (JsonObject chosen : s.records("chosen")) {
				if (owner.equals(str(chosen, "owner"))) {
					chosen.add("sffsdx", file.get("sffsdx")); // wcbjk then needs the SMS code it asked for
				}
			}
			return Call.ok(file);
		}
		String ddh = "3001" + String.format("%012d", s.nextId());
		file.addProperty("ddh", ddh);
		JsonObject order = new JsonObject();
		order.addProperty("owner", owner);
		order.addProperty("ddh", ddh);
		order.addProperty("ddzt", "1");
		order.addProperty("gnid", "3001");
		order.addProperty("slsj", now);
		order.add("hphm", list.get(0).getAsJsonObject().get("hphm"));
		JsonArray details = new JsonArray();
		for (JsonElement e : list) {
			JsonObject item = e.getAsJsonObject();
			JsonObject kept = item.deepCopy();
			kept.addProperty("owner", owner);
			kept.addProperty("ddh", ddh);
			s.records("handled").add(kept);
			JsonObject d = new JsonObject();
			d.add("jdsbh", item.get("jdsbh"));
			d.add("lsh", item.get("xh"));
			d.addProperty("gxzt", "1");
			d.add("cjjgmc", item.get("cfdw"));
			for (String k : new String[] {"wfsj", "fkje", "wfjfs"}) {
				d.add(k, item.get(k));
			}
			d.addProperty("znj", "0");
			d.addProperty("ywlx", "1");
			details.add(d);
		}
		order.add("details", details);
		s.records("violationOrders").add(order);
		s.records("chosen").removeIf(r -> owner.equals(str(r, "owner")));
		System.out.println("[stub-server] handled " + list.size() + " violation(s) under order " + ddh);
		return Call.ok(file);
	}

	/** The handling record of the car asked for: the data file's orders, then those kept. */
	private static JsonElement orders(Call c, State s, String owner) {
		JsonArray out = rows(read("/m/surveil/processList"), c);
		JsonArray kept = new JsonArray();
		for (JsonObject o : s.records("violationOrders")) {
			if (owner.equals(str(o, "owner"))) {
				kept.add(o);
			}
		}
		out.addAll(rows(kept, c));
		return DataFiles.page(c, out);
	}

	/** The QR code (zxing) of the number of a decision or booking that was found, else C100008. */
	private static Object qrCode(boolean found, String number) {
		return found ? new Pictures.Picture(Pictures.framed(Pictures.qr(number)), "image/png") : Call.error("C100008");
	}

	/**
	 * The owner's decision whose number (jdsbh) is asked for: the data file's (its sfzmhm), else one made by handling,
	 * with the account's bound licence (archive number, class, issuing office) and the car's type (its registry row's cllx).
	 */
	private static Object decision(Call c, State s, String owner) {
		String jdsbh = c.get("jdsbh");
		for (JsonElement e : read("/m/surveil/jdsDetail").getAsJsonArray()) {
			if (jdsbh != null && jdsbh.equals(str(e.getAsJsonObject(), "jdsbh")) && owner.equals(str(e.getAsJsonObject(), "sfzmhm"))) {
				return Call.ok(e);
			}
		}
		for (JsonObject h : s.records("handled")) {
			if (owner.equals(str(h, "owner")) && jdsbh != null && jdsbh.equals(str(h, "jdsbh"))) {
				JsonObject d = h.deepCopy();
				d.remove("owner");
				d.add("cljgmc", h.get("cfdw"));
				State.User u = s.users.get(owner);
				if (u != null) {
					d.addProperty("dsr", u.xm);
					d.addProperty("sfzmhm", u.sfzmhm);
					d.addProperty("lxfs", u.sjhm);
				}
				// the account's bound licence (its registry row and record, as the licence businesses' drv), the car's registry row
				JsonArray drvs = Records.owned(s, "drvs", owner);
				JsonObject drv = drvs.size() == 0 ? new JsonObject() : Accounts.over(new JsonObject(), "drvs", drvs.get(0).getAsJsonObject());
				JsonObject car = Checks.find(Checks.registry("/m/user/checkuserveh"), "hphm", str(h, "hphm"), "hpzl", str(h, "hpzl"));
				JsonObject type = Checks.find(read("/m/vehNsyy/mainBus").getAsJsonObject().getAsJsonArray("cllx"), "xh", str(car, "cllx"), null, null);
				d.add("dabh", drv.get("dabh"));
				d.add("zjcx", drv.get("zjcx"));
				d.add("fzjgStr", office(str(drv, "fzjg")));
				d.add("cllxStr", type != null ? type.get("dmz") : null);
				return Call.ok(d);
			}
		}
		return Call.error("C100008");
	}

	/** The account's unpaid fines; with a decision number (jdsbh), only the ticket of that number. */
	private static JsonElement tickets(Call c, State s, String owner) {
		JsonObject file = read("/m/viopay/list").getAsJsonObject();
		String jdsbh = c.get("jdsbh");
		JsonArray out = new JsonArray();
		for (JsonElement e : unpaid(s, owner)) {
			if (jdsbh == null || jdsbh.trim().isEmpty() || jdsbh.trim().equals(str(e.getAsJsonObject(), "jdsbh"))) {
				out.add(e);
			}
		}
		file.addProperty("totalCount", String.valueOf(out.size()));
		file.add("tickets", DataFiles.page(c, out));
		return file;
	}

	/**
	 * The owner's unpaid tickets: the data file's rows of that person (sfzmhm), then the decisions
	 * the owner's handling (wcbjk) made, with the channel (zfqd) of their violation.
	 */
	private static JsonArray unpaid(State s, String owner) {
		JsonArray out = Records.rowsOf(read("/m/viopay/list").getAsJsonObject().getAsJsonArray("tickets"), owner);
		State.User u = s.findUser(owner);
		for (JsonObject h : s.records("handled")) {
			if (!owner.equals(str(h, "owner"))) {
				continue;
			}
			JsonObject r = surveil(str(h, "xh"));
			JsonObject t = new JsonObject();
			for (String k : new String[] {"jdsbh", "hphm", "fkje", "clsj"}) {
				t.add(k, h.get(k));
			}
			t.add("zfqd", r == null ? null : r.get("zfqd"));
			t.add("bdfzjg", r == null ? null : r.get("bdfzjg"));
			t.addProperty("znj", "0");
			for (JsonElement v : Records.owned(s, "vehs", owner)) {
				if (String.valueOf(str(h, "hphm")).equals(str(v.getAsJsonObject(), "hphm"))) {
					t.add("hpzlStr", v.getAsJsonObject().get("hpzlStr"));
				}
			}
			if (u != null) {
				t.addProperty("dsr", u.xm);
			}
			t.addProperty("sfzmhm", owner);
			out.add(t);
		}
		return out;
	}

	/** Whether every fine named (jdsbh) is among the account's unpaid tickets (viopay/checkplcl). */
	static boolean payable(Call c, String numbers) {
		State s = StubServer.state;
		String owner = c.session.user != null ? c.session.user : "device:" + c.deviceId;
		synchronized (s) {
			JsonArray mine = unpaid(s, owner);
			for (String n : numbers == null ? new String[0] : numbers.split(",")) {
				boolean found = false;
				for (JsonElement t : mine) {
					found |= n.trim().equals(str(t.getAsJsonObject(), "jdsbh"));
				}
				if (!found) {
					return false;
				}
			}
			return numbers != null;
		}
	}

	/** Whether the confirmation of the owner's chosen violations asked for an SMS code (sffsdx 1). */
	static boolean codeAsked(String owner) {
		State s = StubServer.state;
		synchronized (s) {
			for (JsonObject chosen : s.records("chosen")) {
				if (owner.equals(str(chosen, "owner")) && "1".equals(str(chosen, "sffsdx"))) {
					return true;
				}
			}
			return false;
		}
	}

	// ---------- my applications ----------

	/**
	 * The application whose number (wwlsh) is asked for, from the list's rows and the kept
	 * applications, with the steps of its business (getProcess.json's steps by gnid): the ones
	 * before the current step (dqbz) done (zt 0), the current one under way (1), the rest to come
	 * (2); a finished application (ywzt L, S) has all done.
	 */
	private static Object process(Call c, State s, String owner) {
		JsonObject pro = application(s, owner, "wwlsh", c.get("wwlsh"), false);
		if (pro == null) {
			return Call.error("C100008");
		}
		JsonObject file = read("/m/process/getProcess").getAsJsonObject();
		JsonObject steps = file.getAsJsonObject("steps");
		String gnid = str(pro, "gnid");
		JsonObject business = steps.getAsJsonObject(gnid != null && steps.has(gnid) ? gnid : "");
		String ywbz = str(business, "ywbz");
		String dqbz = str(pro, "dqbz");
		int current = dqbz != null && !dqbz.isEmpty() && ywbz.contains(dqbz) ? ywbz.indexOf(dqbz) : 0;
		boolean finished = "L".equals(str(pro, "ywzt")) || "S".equals(str(pro, "ywzt"));
		pro.remove("owner");
		if (pro.has("sfyj")) {
			pro.addProperty("sfyjStr", "1".equals(str(pro, "sfyj")) ? "邮寄" : "不邮寄");
		}
		pro.addProperty("ywbz", ywbz);
		pro.addProperty("dqbz", ywbz.substring(current, current + 1));
		JsonArray list = new JsonArray();
		JsonArray names = business.getAsJsonArray("list");
		for (int i = 0; i < names.size(); i++) {
			String zt = finished || i < current ? "0" : i == current ? "1" : "2";
			JsonObject step = new JsonObject();
			step.addProperty("zt", zt);
			step.add("ywbz", names.get(i));
			step.addProperty("ztStr", "0".equals(zt) ? "已完成" : "1".equals(zt) ? "办理中" : "未开始");
			list.add(step);
		}
		State.User u = s.users.get(owner);
		if (str(pro, "sqr") == null && u != null) {
			pro.addProperty("sqr", u.xm);
		}
		JsonObject out = new JsonObject();
		out.add("sqr", pro.get("sqr"));
		out.add("pro", pro);
		out.add("list", list);
		return Call.ok(out);
	}

	/**
	 * The owner's application whose field (wwlsh, lsh) is value, a copy: the list file's rows of that
	 * person (sfzmhm), then the kept applications (and with exams, the kept exam bookings); null when none.
	 */
	private static JsonObject application(State s, String owner, String field, String value, boolean exams) {
		JsonArray all = Records.rowsOf(read("/m/process/getProcessList").getAsJsonObject().getAsJsonArray("pros"), owner);
		all.addAll(Records.owned(s, "applications", owner));
		if (exams) {
			all.addAll(Records.owned(s, "exam", owner));
		}
		JsonObject found = null;
		for (JsonElement e : all) {
			JsonObject r = e.getAsJsonObject();
			if (value != null && (value.equals(str(r, field)) || "wwlsh".equals(field) && !r.has("wwlsh") && value.equals(str(r, "xh")))) {
				found = r.deepCopy();
			}
		}
		return found;
	}

	/** The delivery traces of the express number asked for (kddh), one of the account's applications; another number has none. */
	private static JsonElement traces(String kddh) {
		JsonObject file = read("/m/process/getProcessTraces").getAsJsonObject();
		JsonArray out = new JsonArray();
		for (JsonElement e : file.getAsJsonArray("traces")) {
			if (kddh != null && kddh.equals(str(e.getAsJsonObject(), "kddh"))) {
				out.add(e);
			}
		}
		file.add("traces", out);
		return file;
	}

	/**
	 * The violation business of the owner's application whose number the app sends as ddh: its order
	 * of getVoiInfo.json (by wwlsh), the fines, points and late fees of its decisions added up.
	 */
	private static Object voiInfo(State s, String owner, String wwlsh) {
		if (application(s, owner, "wwlsh", wwlsh, false) == null) {
			return Call.error("C100008");
		}
		for (JsonElement e : read("/m/process/getVoiInfo").getAsJsonArray()) {
			JsonObject order = e.getAsJsonObject();
			if (!wwlsh.equals(str(order, "wwlsh"))) {
				continue;
			}
			for (String k : new String[] {"fkje", "wfjfs", "znj"}) {
				double sum = 0;
				for (JsonElement d : order.getAsJsonArray("details")) {
					String v = str(d.getAsJsonObject(), k);
					sum += v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
				}
				order.addProperty(k, sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(sum));
			}
			return Call.ok(order);
		}
		return Call.error("C100008");
	}

	/**
	 * A receipt of the owner's application (yqprint, getAcceptanceCert and its picture, by wwlsh) or
	 * exam booking (preaprint, by lsh), filled from it over its data file: the applicant, identity,
	 * archive number, number, business, date and office; a booking's subject, vehicle class, site,
	 * day and session.
	 */
	private static Object receipt(Call c, State s, String owner) {
		boolean exam = c.path.endsWith("/preaprint");
		JsonObject pro = exam ? application(s, owner, "lsh", c.get("lsh"), true) : application(s, owner, "wwlsh", c.get("wwlsh"), false);
		if (pro == null) {
			return Call.error("C100008");
		}
		if (c.path.endsWith("/getAcceptanceCertPic")) {
			return new Pictures.Picture(Pictures.framed(Pictures.draw(str(pro, "wwlsh"), 480, 96)), "image/png");
		}
		State.User u = s.findUser(owner);
		JsonObject file = read(c.path).getAsJsonObject();
		String fzjg = str(pro, "fzjg") != null ? str(pro, "fzjg") : u != null ? u.fzjg : null;
		String applicant = str(pro, "sqr") != null ? str(pro, "sqr") : str(pro, "xm") != null ? str(pro, "xm") : u != null ? u.xm : null;
		String date = String.valueOf(str(pro, exam && pro.has("by1") ? "by1" : "sqsj"));
		date = date.length() >= 10 ? date.substring(0, 10) : date;
		if (c.path.endsWith("/getAcceptanceCert")) {
			file.remove("jgmc");
			file.addProperty("sqr", applicant);
			file.add("slpz", pro.has("lsh") ? pro.get("lsh") : pro.get("wwlsh"));
			for (String k : new String[] {"gnid", "lsh", "wwlsh"}) {
				file.add(k, pro.get(k));
			}
			file.add("gnidStr", pro.get("ywmc"));
			file.add("tyzd1", pro.get("sqsj"));
		} else {
			for (String k : file.keySet().toArray(new String[0])) {
				if (pro.has(k)) {
					file.add(k, pro.get(k)); // the application's own reason, the booking's own subject, site, ...
				}
			}
			file.addProperty("xm", applicant);
			file.addProperty("sfzmhm", u != null ? u.sfzmhm : str(pro, "sfzmhm"));
		}
		if (exam) {
			file.add("lsh", pro.get("lsh"));
			file.addProperty("ksrq", str(pro, "ksrq") != null ? str(pro, "ksrq") : date);
			file.add("kskm", pro.has("kskmmc") ? pro.get("kskmmc") : file.get("kskm"));
			file.add("ksdd", pro.has("ksddmc") ? pro.get("ksddmc") : pro.get("ksdd"));
			file.addProperty("zkzmbh", str(pro, "zkzmbh") != null ? str(pro, "zkzmbh") : "Z" + str(pro, "lsh"));
		} else if (c.path.endsWith("/yqprint")) {
			file.addProperty("ywblrq", date);
			if (!pro.has("yqz") && date.matches("\\d{4}-\\d{2}-\\d{2}")) {
				file.addProperty("yqz", LocalDate.parse(date).plusMonths(6).toString());
			}
			for (JsonElement d : Records.owned(s, "drvs", owner)) {
				file.add("dabh", d.getAsJsonObject().get("dabh"));
			}
			return Call.ok(file);
		}
		file.add("fzjg", fzjg == null ? null : new JsonPrimitive(fzjg));
		file.add("fzjgStr", office(fzjg));
		return Call.ok(file);
	}

	/** An office's name by its code (fzjg, named by getAcceptanceCert.json's jgmc), else the code; none: null. */
	private static JsonElement office(String fzjg) {
		JsonObject offices = read("/m/process/getAcceptanceCert").getAsJsonObject().getAsJsonObject("jgmc");
		return fzjg == null ? null : offices.has(fzjg) ? offices.get(fzjg) : new JsonPrimitive(fzjg);
	}

	// ---------- helpers ----------

	private static JsonElement read(String path) {
		return StubServer.dataFiles.read(path);
	}

	/** The surveillance record xh of the data files (surveil/list's, else allViosOneVeh's suv), a copy; null when none. */
	private static JsonObject surveil(String xh) {
		JsonArray all = read("/m/surveil/list").getAsJsonObject().getAsJsonArray("surveils").deepCopy();
		all.addAll(read("/m/uservio/allViosOneVeh").getAsJsonObject().getAsJsonArray("suv"));
		for (JsonElement e : all) {
			JsonObject r = e.getAsJsonObject();
			if (xh != null && xh.equals(str(r, "xh"))) {
				if (!r.has("clbj")) {
					r.addProperty("clbj", "0"); // surveil/list holds the unhandled ones
				}
				return r;
			}
		}
		return null;
	}

	/** Whether the plate (hphm, and hpzl when both have one) is one of owner's own cars: the cars bound to the account ("vehs"). */
	private static boolean own(State s, String owner, String hphm, String hpzl) {
		return hphm != null && Checks.find(Records.owned(s, "vehs", owner), "hphm", hphm.toUpperCase(), "hpzl", hpzl == null || hpzl.isEmpty() ? null : hpzl) != null;
	}

	private static JsonObject handled(State s, String owner, String xh) {
		for (JsonObject h : s.records("handled")) {
			if (owner.equals(str(h, "owner")) && xh != null && xh.equals(str(h, "xh"))) {
				return h;
			}
		}
		return null;
	}

	/** Copies of the rows (or plates) of the account's own cars; with a plate asked (hphm, hpzl when both have one), only that one's. */
	private static JsonArray ownRows(JsonElement list, Call c, State s, String owner) {
		String hphm = c.get("hphm"), hpzl = c.get("hpzl");
		JsonArray out = new JsonArray();
		for (JsonElement e : list.getAsJsonArray()) {
			String plate = e.isJsonObject() ? str(e.getAsJsonObject(), "hphm") : e.getAsString(), type = e.isJsonObject() ? str(e.getAsJsonObject(), "hpzl") : null;
			if (own(s, owner, plate, type) && (hphm == null || hphm.isEmpty() || hphm.equalsIgnoreCase(plate) && (hpzl == null || hpzl.isEmpty() || type == null || hpzl.equals(type)))) {
				out.add(e.deepCopy());
			}
		}
		return out;
	}

	private static JsonArray rows(JsonElement list, Call c) {
		return rows(list, c, null, null);
	}

	/**
	 * Copies of the rows of the plate asked for (hphm, and hpzl when both sides have one; asked
	 * without a plate, or with one that is not one of the account's own cars: none); with a request
	 * field (e.g. year) and a row field starting with its value (tjnf, wfsj), only those.
	 */
	private static JsonArray rows(JsonElement list, Call c, String param, String field) {
		String hphm = c.get("hphm"), hpzl = c.get("hpzl"), value = param == null ? null : c.get(param);
		JsonArray out = new JsonArray();
		if (!own(StubServer.state, c.session.user != null ? c.session.user : "device:" + c.deviceId, hphm, hpzl)) {
			return out;
		}
		for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
			JsonObject r = e.getAsJsonObject();
			if (hphm != null && !hphm.isEmpty() && r.has("hphm") && !hphm.equalsIgnoreCase(str(r, "hphm"))
					|| hpzl != null && !hpzl.isEmpty() && r.has("hpzl") && !hpzl.equals(str(r, "hpzl"))
					|| value != null && !value.isEmpty() && !String.valueOf(str(r, field)).startsWith(value)) {
				continue;
			}
			out.add(r.deepCopy());
		}
		return out;
	}

	private static int num(String v) {
		try {
			return v == null ? 0 : (int) Double.parseDouble(v);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String str(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
	}
}
