package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: the plate
 * selection (选号) answers computed from what the app sent. The vehicle checked (checkClsbdh, a
 * second-hand car's djzsbh as its zsbh, its brand and model those of the registry's car of its VIN
 * or certificate, else none) is the person of the next steps (saveInfo, confirmRandHphm), its plate
 * type named from the index's codes; a random draw (getNewRandHphm) makes new plates of
 * the type's head (the index's hptMap) and length (none with a 4 when excludeFour is 1) and counts
 * the draws left, which saveInfo (and the plate change's index) answers with the own-choice checks
 * left, the keys of an own choice (getCandidateVehXh) are those of that form; the models
 * (getclpplist) are those of the brand asked; the plate confirmed (confirmRandHphm) is the one the
 * app sent, an own choice (validConfirmHphm) the first of the sent plates that has the form and is
 * not taken, else the check is refused and counted; a confirmed plate has its confirmation time
 * (yxsj) and a validity date VALID_DAYS after it (qrsj); after it the index asks for the invoice
 * (four), after the invoice (saveInvoice) it shows the finished selection (three). The released
 * ranges (getHdList) are those of the plate type and days asked for; the bookings to collect a plate
 * are below. The rest of each answer is its data file. A selection (vehicle, draws, checks, plate,
 * invoice) is kept per account and business (the service and its gnid); a draw or own choice with
 * none left is refused, and so is a confirmation of a plate neither of its last draw nor put in
 * its spare area (addToChooseHphm, from the draw of its time) or taken by another;
 * the owner (syr, identity, phone) of each answer is the logged-in account (none before a login but
 * for the released ranges and models), the vehicle lists (init, getXnyVehList) are the account's own
 * rows, getYhpzInfo the data file's row only for the account and car it names; createbar draws
 * the QR code of the account's confirmed plate asked for (the plate and its type).
 */
final class Plates {

	private static final String[] VEHICLE = {"glbm", "hpzl", "clpp", "clxh", "clsbdh", "zsbh"};
	private static final String CHARS = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";
	private static final Random RANDOM = new Random();
	private static final int VALID_DAYS = 30;

	private Plates() {
	}

	static Object route(Call c) {
		boolean selection = c.path.matches("/m/(appvehxh|appshvehxh|appvehhpxh)/\\w+");
		if (selection && c.session.user == null && !c.path.matches(".*/(getHdList|getclpplist)")) {
			// a selection's answers name its owner: none before a login (the released ranges and models are public)
			return Call.error("E100000");
		}
		Object a = answer(c);
		JsonElement file = a == null && selection ? StubServer.dataFiles.read(c.path) : null;
		if (file != null) {
			a = Call.ok(DataFiles.page(c, file));
		}
		if (a instanceof JsonObject && selection) {
			synchronized (StubServer.state) {
				holder(((JsonObject) a).get("data"), StubServer.state.users.get(c.session.user));
			}
		}
		return a;
	}

	private static Object answer(Call c) {
		String step = c.path.substring(c.path.lastIndexOf('/') + 1);
		String owner = c.session.user != null ? c.session.user : "device:" + c.deviceId;
		State s = StubServer.state;
		if (c.path.startsWith("/m/appvehhpxh/yy/")) {
			return appointment(c, step, owner, s);
		}
		if (!c.path.startsWith("/m/appvehxh/") && !c.path.startsWith("/m/appshvehxh/") && !c.path.startsWith("/m/appvehhpxh/")) {
			return null;
		}
		if ("/m/appvehhpxh/init".equals(c.path)) {
			// the account's own vehicles
			JsonObject list = mine(c, c.path);
			if (list != null && list.has("totalCount")) {
				list.addProperty("totalCount", list.getAsJsonArray("xnyvehlist").size());
			}
			return list == null ? null : Call.ok(list);
		}
		if ("createbar".equals(step)) {
			// the QR code of the account's confirmed plate asked for: the plate and its type
			String hphm = c.get("hphm");
			String hpzl = c.get("hpzl");
			JsonObject record = null;
			synchronized (s) {
				for (JsonObject r : s.records("vehxhplates")) {
					JsonObject three = object(r.get("three"));
					JsonObject rec = three == null ? null : object(three.get("record"));
					if (rec != null && hphm != null && hphm.equals(str(rec.get("hphm"))) && String.valueOf(str(r.get("owner"))).startsWith(owner + "@")
							&& (isEmpty(hpzl) || hpzl.equals(str(rec.get("hpzl"))))) {
						record = rec;
					}
				}
			}
			if (record == null) {
				return Call.error("C100008");
			}
			String fzjg = str(record.get("fzjg"));
			String province = isEmpty(fzjg) || hphm.startsWith(fzjg.substring(0, 1)) ? "" : fzjg.substring(0, 1);
			return new Pictures.Picture(Pictures.framed(Pictures.qr(province + hphm + "|" + str(record.get("hpzl")))), "image/png");
		}
		if ("getYhpzInfo".equals(step)) {
			// the account's own car asked (its plate and type): the data file's row when it names the account, else none
			JsonObject file = object(StubServer.dataFiles.read(c.path));
			return file != null && DataFiles.own(file, owner) != null && Records.matches(file, c.dataObject()) ? Call.ok(file) : Call.error("C100008");
		}
		// a selection (its vehicle, draws, checks, plate and invoice) is kept per business: the service and its gnid
		owner = owner + "@" + c.path.substring(3, c.path.lastIndexOf('/')) + ":" + str(c.params.get("gnid"));
		if ("/m/appvehhpxh/index".equals(c.path)) {
			// the vehicle chosen for a new plate (换发号牌) is the person of the steps
			JsonObject v = c.dataObject().deepCopy();
			v.addProperty("owner", owner);
			JsonObject cars = mine(c, "/m/appvehhpxh/yy/getXnyVehList");
			for (String k : new String[] {"clpp", "clxh"}) { // the brand and model of the account's car asked (its VIN)
				String found = findName(cars, "clsbdh", c.get("clsbdh"), k);
				if (found != null) {
					v.addProperty(k, found);
				}
			}
			synchronized (s) {
				s.records("vehxh").add(v);
			}
			JsonObject data = object(StubServer.dataFiles.read(c.path));
			if (data == null) {
				return null;
			}
			for (String k : data.keySet()) {
				if (object(data.get(k)) != null) {
					vehicle(object(object(data.get(k)).get("person")), owner);
					counts(c, object(data.get(k)), s, owner);
				}
			}
			return Call.ok(data);
		}
		if ("index".equals(step)) {
			// after a plate is confirmed the invoice is asked for (four), after the invoice the
			// selection is done (three)
			JsonObject plate;
			boolean invoiced;
			synchronized (s) {
				plate = last(s.records("vehxhplates"), owner);
				invoiced = last(s.records("vehxhinvoices"), owner) != null;
			}
			if (plate == null) {
				return null;
			}
			JsonObject data = new JsonObject();
			if (invoiced) {
				data.add("three", plate.get("three"));
			} else {
				JsonObject four = new JsonObject();
				four.addProperty("clsbdh", str(object(object(plate.get("three")).get("record")).get("clsbdh")));
				data.add("four", four);
			}
			return Call.ok(data);
		}
		if ("saveInvoice".equals(step)) {
			JsonObject r = c.dataObject().deepCopy();
			r.addProperty("owner", owner);
			r.addProperty("files", c.packet == null ? 0 : c.packet.files.size());
			synchronized (s) {
				s.records("vehxhinvoices").add(r);
			}
			return Call.ok(new JsonPrimitive("发票上传成功"));
		}
		if ("checkClsbdh".equals(step)) {
			JsonObject v = c.dataObject().deepCopy();
			v.addProperty("owner", owner);
			if (!isEmpty(c.get("djzsbh"))) {
				// a second-hand car: its registration certificate is the certificate number, its brand and
				// model those of the registry's car of that VIN or certificate (none when it has none)
				v.addProperty("zsbh", c.get("djzsbh"));
				JsonArray cars = Checks.registry("/m/user/checkuserveh");
				JsonObject car = Checks.find(cars, "clsbdh", c.get("clsbdh"), null, null);
				car = car != null ? car : Checks.find(cars, "djzsbh", c.get("djzsbh"), null, null);
				for (String k : new String[] {"clpp", "clxh"}) {
					v.addProperty(k, car != null && car.has(k) ? car.get(k).getAsString() : "");
				}
			}
			synchronized (s) {
				s.records("vehxh").add(v);
			}
			return null;
		}
		if ("saveInfo".equals(step)) {
			JsonObject a = Records.route(c);
			JsonObject data = a == null ? null : object(a.get("data"));
			for (String k : new String[] {"zero", "two"}) {
				if (data != null && object(data.get(k)) != null) {
					vehicle(object(object(data.get(k)).get("person")), owner);
					if (object(data.get(k)).has("yxq")) {
						// the plate's validity, as the confirmation gives it
						object(data.get(k)).addProperty("yxq", validUntil());
					}
					counts(c, object(data.get(k)), s, owner);
				}
			}
			return a;
		}
		if ("getNewRandHphm".equals(step)) {
			JsonObject draw = object(StubServer.dataFiles.read(c.path));
			if (draw == null) {
				return null;
			}
			int left;
			JsonObject d = new JsonObject();
			synchronized (s) {
				if (count(s.records("vehxhdraws"), owner) > intOf(draw.get("randCount"))) {
					return Call.answer("500", "随机选号次数已用完", null);
				}
				d.addProperty("owner", owner);
				s.records("vehxhdraws").add(d);
				left = left(draw.get("randCount"), s, "vehxhdraws", owner);
			}
			boolean noFour = "1".equals(c.get("excludeFour"));
			StringBuilder plates = new StringBuilder();
			// the plates begin with the head of the vehicle's office and type (A..., AD...) and are
			// of the type's length; else as the data file's do (D... for a new-energy change)
			String dxhp = str(draw.get("dxhp"));
			String head = head(c, owner);
			int length = head == null ? 6 : plateLength(hpzl(c, owner));
			if (head == null) {
				head = dxhp == null || dxhp.isEmpty() ? "A" : dxhp.substring(0, 1);
			}
			for (int i = 0; i < 6; i++) {
				plates.append(i > 0 ? "," : "").append(head);
				for (int j = head.length(); j < length; j++) {
					char ch;
					do {
						ch = CHARS.charAt(RANDOM.nextInt(CHARS.length()));
					} while (noFour && ch == '4');
					plates.append(ch);
				}
			}
			draw.addProperty("dxhp", plates.toString());
			draw.addProperty("randCount", String.valueOf(left));
			synchronized (s) {
				d.addProperty("dxhp", plates.toString()); // the plates a confirmation may take
			}
			return Call.ok(draw);
		}
		if ("getCandidateVehXh".equals(step)) {
			// the keys of each place of an own plate: the head's letters, then any character
			String head = head(c, owner);
			if (head == null) {
				return null;
			}
			StringBuilder keys = new StringBuilder();
			int length = plateLength(hpzl(c, owner));
			for (int i = 0; i < length; i++) {
				keys.append(i > 0 ? "," : "").append(i < head.length() ? head.substring(i, i + 1) : CHARS);
			}
			return Call.ok(new JsonPrimitive(keys.toString()));
		}
		if ("getclpplist".equals(step)) {
			// the models of the brand asked
			JsonElement all = StubServer.dataFiles.read(c.path);
			String clpp = c.get("clpp");
			if (all == null || !all.isJsonArray() || isEmpty(clpp)) {
				return null;
			}
			JsonArray models = new JsonArray();
			for (JsonElement e : all.getAsJsonArray()) {
				if (object(e) != null && clpp.equals(str(object(e).get("clpp")))) {
					models.add(e);
				}
			}
			return models.size() == 0 ? Call.error("C100008") : Call.ok(models);
		}
		if ("validConfirmHphm".equals(step)) {
			// an own choice: the first plate sent that has the form of the type's plates and that
			// no one has taken, confirmed as a drawn one; none such: refused (msg) and counted
			JsonObject data = object(StubServer.dataFiles.read(c.path));
			String hphm = c.get("hphm");
			String head = head(c, owner);
			if (data == null || hphm == null) {
				return null;
			}
			int length = plateLength(hpzl(c, owner));
			String chosen = null;
			String left;
			synchronized (s) {
				if (count(s.records("vehxhchecks"), owner) > intOf(data.get("validCount"))) {
					return Call.answer("500", "自编选号次数已用完", null);
				}
				for (String p : hphm.split(",")) {
					if (chosen == null && p.length() == length && (head == null || p.startsWith(head))
							&& p.chars().allMatch(ch -> CHARS.indexOf(ch) >= 0) && !taken(s, p, owner)) {
						chosen = p;
					}
				}
				JsonObject d = new JsonObject();
				d.addProperty("owner", owner);
				s.records("vehxhchecks").add(d);
				left = String.valueOf(left(data.get("validCount"), s, "vehxhchecks", owner));
			}
			data.addProperty("validCount", left);
			data.addProperty("syyzcs", left);
			if (chosen == null) {
				data.remove("three");
				data.addProperty("msg", "号牌号码" + hphm + "不可选（号牌格式不符或已被选用），剩余自编选号" + left + "次");
				return Call.ok(data);
			}
			data.addProperty("msg", "");
			return confirm(data, chosen, owner, s) ? Call.ok(data) : null;
		}
		if ("getHdList".equals(step)) {
			// the released ranges of the plate type and the days asked for
			JsonObject data = object(StubServer.dataFiles.read(c.path));
			if (data == null) {
				return null;
			}
			String hpzl = c.get("hpzl");
			String from = c.get("kssj");
			String to = c.get("jssj");
			LocalDate first = day(from);
			LocalDate last = day(to);
			for (String k : new String[] {"hds", "discardHps"}) {
				if (data.get(k) == null || !data.get(k).isJsonArray()) {
					continue;
				}
				JsonArray kept = new JsonArray();
				for (JsonElement e : data.getAsJsonArray(k)) {
					JsonObject o = object(e);
					LocalDate day = o == null ? null : day(str(o.get("tfrq")));
					if (o != null && (isEmpty(hpzl) || str(o.get("hpzl")) == null || hpzl.equals(str(o.get("hpzl"))))
							&& (day == null || (first == null || !day.isBefore(first)) && (last == null || !day.isAfter(last)))) {
						kept.add(o);
					}
				}
				data.add(k, kept);
			}
			if (!isEmpty(from)) {
				data.addProperty("kssj", from);
			}
			if (!isEmpty(to)) {
				data.addProperty("jssj", to);
			}
			data.addProperty("totalCount", String.valueOf(data.getAsJsonArray("hds").size()));
			return Call.ok(data);
		}
		if ("addToChooseHphm".equals(step) || "removeChooseHphm".equals(step)) {
			// a plate of the last draw put in the spare area stays confirmable after later draws, until the spare area is emptied
			String hphm = c.get("hphm");
			synchronized (s) {
				if (hphm != null && !drawn(s, owner, hphm)) {
					return refused(hphm);
				}
				for (Iterator<JsonObject> it = s.records("vehxhchosen").iterator(); hphm == null && it.hasNext();) {
					if (owner.equals(str(it.next().get("owner")))) {
						it.remove();
					}
				}
				if (hphm != null) {
					JsonObject kept = new JsonObject();
					kept.addProperty("owner", owner);
					kept.addProperty("hphm", hphm);
					s.records("vehxhchosen").add(kept);
				}
			}
			return Call.ok(hphm == null ? null : new JsonPrimitive(hphm));
		}
		if ("confirmRandHphm".equals(step)) {
			JsonObject data = object(StubServer.dataFiles.read(c.path));
			JsonObject three = data == null ? null : object(data.get("three"));
			String hphm = c.get("hphm");
			if (data != null && three == null && hphm != null && str(data.get("hphm")) != null) {
				// a new plate for a new-energy vehicle (换发号牌): its office's letter before the plate drawn
				String fzjg = str(data.get("fzjg"));
				String letter = fzjg != null && fzjg.length() > 1 ? fzjg.substring(1) : "";
				String hpzl = str(data.get("hpzl"));
				String plate = hphm.startsWith(letter + "D") ? hphm : letter + hphm;
				vehicle(data, owner);
				data.addProperty("hpzl", hpzl);
				data.addProperty("hphm", plate);
				data.addProperty("yxsj", State.now());
				data.addProperty("qrsj", validUntil());
				synchronized (s) {
					if (!drawn(s, owner, hphm) || taken(s, plate, owner)) {
						return refused(hphm);
					}
					JsonObject kept = new JsonObject();
					kept.addProperty("owner", owner);
					kept.add("three", new JsonObject());
					kept.getAsJsonObject("three").addProperty("hphm", plate);
					kept.getAsJsonObject("three").add("record", data.deepCopy());
					s.records("vehxhplates").add(kept);
				}
				return Call.ok(data);
			}
			if (three == null || hphm == null) {
				return null;
			}
			synchronized (s) {
				if (!drawn(s, owner, hphm) || taken(s, hphm, owner)) {
					return refused(hphm);
				}
				confirm(data, hphm, owner, s);
			}
			return Call.ok(data);
		}
		return null;
	}

	/**
	 * The plate confirmed in the answer's three, with the owner's vehicle, its confirmation time
	 * (yxsj) and validity date (qrsj), kept as the owner's selection; false without a three.
	 */
	private static boolean confirm(JsonObject data, String hphm, String owner, State s) {
		JsonObject three = object(data.get("three"));
		if (three == null) {
			return false;
		}
		three.addProperty("hphm", hphm);
		JsonObject record = object(three.get("record"));
		if (record != null) {
			record.addProperty("hphm", hphm);
			record.addProperty("yxsj", State.now());
			record.addProperty("qrsj", validUntil());
			vehicle(record, owner);
		}
		JsonObject kept = data.deepCopy();
		kept.addProperty("owner", owner);
		s.records("vehxhplates").add(kept);
		return true;
	}

	/** Whether a plate is another selection's confirmed plate. */
	private static boolean taken(State s, String hphm, String owner) {
		for (JsonObject r : s.records("vehxhplates")) {
			JsonObject three = object(r.get("three"));
			if (three != null && hphm.equals(str(three.get("hphm"))) && !owner.equals(str(r.get("owner")))) {
				return true;
			}
		}
		return false;
	}

	/** Whether the plate is one of the owner's last drawn plates (getNewRandHphm) or one they put in the spare area (addToChooseHphm). */
	private static boolean drawn(State s, String owner, String hphm) {
		for (JsonObject r : s.records("vehxhchosen")) {
			if (owner.equals(str(r.get("owner"))) && hphm.equals(str(r.get("hphm")))) {
				return true;
			}
		}
		JsonObject d = last(s.records("vehxhdraws"), owner);
		return d != null && Arrays.asList(String.valueOf(str(d.get("dxhp"))).split(",")).contains(hphm);
	}

	/** The answer's randCount and validCount: the draws and own-choice checks left for the business, as the draw and the check count them. */
	private static void counts(Call c, JsonObject o, State s, String owner) {
		for (String[] n : new String[][] {{"randCount", "getNewRandHphm", "vehxhdraws"}, {"validCount", "validConfirmHphm", "vehxhchecks"}}) {
			JsonObject file = object(StubServer.dataFiles.read(c.path.substring(0, c.path.lastIndexOf('/') + 1) + n[1]));
			if (file != null && o.has(n[0])) {
				o.addProperty(n[0], String.valueOf(left(file.get(n[0]), s, n[2], owner)));
			}
		}
	}

	/**
	 * The draws (getNewRandHphm) or own-choice checks (validConfirmHphm) the owner has left: the
	 * count of their data file's answer (those after the first) and the first, less those kept.
	 */
	private static int left(JsonElement count, State s, String kept, String owner) {
		synchronized (s) {
			return Math.max(0, intOf(count) + 1 - count(s.records(kept), owner));
		}
	}

	private static JsonObject refused(String hphm) {
		return Call.answer("500", "号牌号码" + hphm + "不是本人随机选出的号牌或已被选用", null);
	}

	/** A date as the app sends it (2026-11-5) or as the data files hold it (2026-11-15); null when none. */
	private static LocalDate day(String v) {
		try {
			return isEmpty(v) ? null : LocalDate.parse(v, DateTimeFormatter.ofPattern("uuuu-M-d"));
		} catch (DateTimeParseException notDate) {
			return null;
		}
	}

	private static String validUntil() {
		return LocalDate.now().plusDays(VALID_DAYS).toString();
	}

	/** The plate type asked for, else that of the owner's vehicle. */
	private static String hpzl(Call c, String owner) {
		if (!isEmpty(c.get("hpzl"))) {
			return c.get("hpzl");
		}
		synchronized (StubServer.state) {
			JsonObject v = last(StubServer.state.records("vehxh"), owner);
			return v == null ? null : str(v.get("hpzl"));
		}
	}

	/** A plate's length without the province, as HpzlType.getHpLength: 7 for new-energy types. */
	private static int plateLength(String hpzl) {
		return "51".equals(hpzl) || "52".equals(hpzl) ? 7 : 6;
	}

	/**
	 * The head of the plates of the owner's vehicle's office and the type (the index's hptMap
	 * under glbm_xzqh_hpzl) without the province: A, or AD for a small new-energy car; null when
	 * the index names none.
	 */
	private static String head(Call c, String owner) {
		JsonObject v;
		synchronized (StubServer.state) {
			v = last(StubServer.state.records("vehxh"), owner);
		}
		JsonObject index = object(StubServer.dataFiles.read(c.path.substring(0, c.path.lastIndexOf('/')) + "/index"));
		JsonObject one = index == null ? null : object(index.get("one"));
		JsonObject map = one == null ? null : object(one.get("hptMap"));
		String hpt = v == null || map == null ? null
				: str(map.get(str(v.get("glbm")) + "_" + str(v.get("xzqh")) + "_" + hpzl(c, owner)));
		return hpt == null || hpt.length() < 2 ? null : hpt.substring(1);
	}

	/**
	 * The booking of a time to collect the plate (换发号牌预约): the vehicle checked (checkVehState,
	 * one of the list's) and the day asked for (getXnyHpyyTime) go into the booking (saveXnyHpyy)
	 * with the site's name and the slot's times; a vehicle already booked is told so (checkVehState)
	 * and a new booking of it replaces the old one, so the list keeps its sfyy (0: it may be booked
	 * or its booking changed, as VehItemClickListener reads it). A slot's places (kyrs) less the
	 * bookings of that site, day and slot are left: none left, it is full (zt 3, as the app reads
	 * it) and a booking of it is refused.
	 */
	private static Object appointment(Call c, String step, String owner, State s) {
		if ("checkVehState".equals(step)) {
			JsonObject v = c.dataObject().deepCopy();
			v.addProperty("owner", owner);
			JsonObject list = mine(c, "/m/appvehhpxh/yy/getXnyVehList");
			if (list != null && findName(list, "yhphm", c.get("hphm"), "yhphm") == null) {
				return Call.error("B100404");
			}
			synchronized (s) {
				s.records("hpyyveh").add(v);
				if (booking(s, owner, c.get("hphm")) != null) {
					return Call.ok(new JsonPrimitive("该车辆已预约，确定后将修改原预约"));
				}
			}
			return Call.ok(null);
		}
		if ("getXnyVehList".equals(step)) {
			JsonObject list = mine(c, c.path);
			return list == null ? null : Call.ok(list);
		}
		if ("getXnyHpyyTime".equals(step)) {
			JsonObject d = c.dataObject().deepCopy();
			d.addProperty("owner", owner);
			JsonElement times = StubServer.dataFiles.read(c.path);
			if (times == null || !times.isJsonArray()) {
				return null;
			}
			synchronized (s) {
				s.records("hpyydate").add(d);
				// the car's own booking, which a new one replaces, takes no place
				JsonObject v = last(s.records("hpyyveh"), owner);
				JsonObject own = v == null ? null : booking(s, owner, str(v.get("hphm")));
				for (JsonElement e : times.getAsJsonArray()) {
					JsonObject t = object(e);
					if (t != null && placesLeft(s, t, c.get("wddm"), c.get("yyrq"), own) <= 0) {
						t.addProperty("zt", "3");
						t.addProperty("yyqk", "已约满");
					}
				}
			}
			return Call.ok(times);
		}
		if ("saveXnyHpyy".equals(step)) {
			JsonObject r = c.dataObject();
			String hphm;
			synchronized (s) {
				JsonObject v = last(s.records("hpyyveh"), owner);
				JsonObject d = last(s.records("hpyydate"), owner);
				hphm = v == null ? null : str(v.get("hphm"));
				JsonObject old = booking(s, owner, hphm);
				JsonElement times = StubServer.dataFiles.read("/m/appvehhpxh/yy/getXnyHpyyTime");
				for (JsonElement e : times != null && times.isJsonArray() ? times.getAsJsonArray() : new JsonArray()) {
					JsonObject t = object(e);
					if (t != null && d != null && c.get("sdkssj") != null && c.get("sdkssj").equals(str(t.get("ksjcsj")))
							&& placesLeft(s, t, c.get("wddm"), str(d.get("yyrq")), old) <= 0) {
						return Call.answer("500", "当前时段的名额已满", null);
					}
				}
				if (old != null) {
					s.records("plates").remove(old);
				}
				if (hphm != null) {
					r.addProperty("hphm", hphm);
				}
				if (d != null) {
					r.addProperty("yyrq", str(d.get("yyrq")));
				}
			}
			r.addProperty("wdmc", findSite(StubServer.dataFiles.read("/m/appvehhpxh/yy/getXnyHpyyPlaceSite"), c.get("wddm")));
			r.addProperty("yysd", c.get("sdkssj") + "-" + c.get("sdjssj"));
			r.addProperty("ztStr", "已预约");
			JsonObject a = Records.route(c);
			JsonObject data = a == null ? null : object(a.get("data"));
			synchronized (s) {
				JsonObject kept = booking(s, owner, hphm);
				if (data != null && kept != null) {
					String lsh = State.now().substring(0, 10).replace("-", "") + String.format("%05d", intOf(kept.get("id")));
					kept.addProperty("lsh", lsh);
					data.addProperty("lsh", lsh);
				}
			}
			return a;
		}
		return null;
	}

	/** A slot's places (kyrs) less the bookings of the site, day and slot, but the one left aside. */
	private static int placesLeft(State s, JsonObject slot, String wddm, String yyrq, JsonObject aside) {
		int left = intOf(slot.get("kyrs"));
		for (JsonObject r : s.records("plates")) {
			if (r != aside && wddm != null && wddm.equals(str(r.get("wddm"))) && yyrq != null && yyrq.equals(str(r.get("yyrq")))
					&& str(slot.get("ksjcsj")) != null && str(slot.get("ksjcsj")).equals(str(r.get("sdkssj")))) {
				left--;
			}
		}
		return left;
	}

	private static JsonObject booking(State s, String owner, String hphm) {
		for (JsonObject r : s.records("plates")) {
			if (hphm != null && owner.equals(str(r.get("owner"))) && hphm.equals(str(r.get("hphm")))) {
				return r;
			}
		}
		return null;
	}

	private static JsonObject last(List<JsonObject> list, String owner) {
		JsonObject found = null;
		for (JsonObject r : list) {
			if (owner.equals(str(r.get("owner")))) {
				found = r;
			}
		}
		return found;
	}

	private static String findSite(JsonElement sites, String wddm) {
		if (sites != null && sites.isJsonArray() && wddm != null) {
			for (JsonElement e : sites.getAsJsonArray()) {
				if (e.isJsonObject() && wddm.equals(str(e.getAsJsonObject().get("wddm")))) {
					return str(e.getAsJsonObject().get("wdmc"));
				}
			}
		}
		return null;
	}

	/** The data file's vehicle lists without the rows of another person (their sfzmhm). */
	private static JsonObject mine(Call c, String path) {
		JsonObject file = object(StubServer.dataFiles.read(path));
		return file == null ? null : object(DataFiles.own(file, c.session.user != null ? c.session.user : "device:" + c.deviceId));
	}

	/**
	 * The account as the owner (syr, identity, phone, e-mail, address and postal code of 我的信息, else none) of every object of a
	 * selection's answer; an object naming another person (sfzmhm) keeps none of their residence, its permit or their phone (zzxxdz, zzz, lxdh).
	 */
	private static void holder(JsonElement e, State.User u) {
		if (u == null || e == null || !e.isJsonObject() && !e.isJsonArray()) {
			return;
		}
		for (JsonElement x : e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) {
			holder(x, u);
		}
		JsonObject o = object(e);
		if (o == null) {
			return;
		}
		String other = o.has("sfzmhm") && !u.sfzmhm.equals(str(o.get("sfzmhm"))) ? "" : null; // another person's row: none of their own
		String[][] fields = {{"syr", u.xm}, {"sfzmmc", u.sfzmmc}, {"sfzmhm", u.sfzmhm}, {"sjhm", u.sjhm}, {"xm", o.has("sfzmhm") ? u.xm : null},
				{"zsxxdz", Accounts.extra(u, "yjdz")}, {"yzbm", Accounts.extra(u, "yzbm")}, {"dzyx", u.dzyx != null ? u.dzyx : ""},
				{"zzxxdz", other}, {"zzz", other}, {"lxdh", other}};
		for (String[] f : fields) {
			if (o.has(f[0]) && f[1] != null) {
				o.addProperty(f[0], f[1]);
			}
		}
		for (String k : o.keySet()) {
			holder(o.get(k), u);
		}
	}

	/** The last vehicle the owner had checked, over the person or record of an answer. */
	private static void vehicle(JsonObject person, String owner) {
		if (person == null) {
			return;
		}
		JsonObject v = null;
		synchronized (StubServer.state) {
			for (JsonObject r : StubServer.state.records("vehxh")) {
				if (owner.equals(str(r.get("owner")))) {
					v = r;
				}
			}
		}
		if (v == null) {
			return;
		}
		for (String k : VEHICLE) {
			if (str(v.get(k)) != null && (!str(v.get(k)).isEmpty() || v.has("djzsbh"))) { // a second-hand car's, even none
				person.addProperty(k, str(v.get(k)));
			}
		}
		// the office's name and the plate type's name, from the offices and codes of the index answer
		JsonObject index = object(StubServer.dataFiles.read("/m/appvehxh/index"));
		String found = index == null ? null : findName(index, "glbm", str(v.get("glbm")), "bmmc");
		if (found != null) {
			person.addProperty("bmmc", found);
		}
		String type = index == null ? null : findName(index, "dmz", str(person.get("hpzl")), "dmsm1");
		if (type != null) {
			person.addProperty("hpzlStr", type);
		}
	}

	/** The name field of the first object in e whose key field has the value. */
	private static String findName(JsonElement e, String key, String value, String name) {
		if (value == null || e == null) {
			return null;
		}
		if (e.isJsonObject()) {
			JsonObject o = e.getAsJsonObject();
			if (value.equals(str(o.get(key))) && str(o.get(name)) != null) {
				return str(o.get(name));
			}
			for (String k : o.keySet()) {
				String n = findName(o.get(k), key, value, name);
				if (n != null) {
					return n;
				}
			}
		} else if (e.isJsonArray()) {
			for (JsonElement x : e.getAsJsonArray()) {
				String n = findName(x, key, value, name);
				if (n != null) {
					return n;
				}
			}
		}
		return null;
	}

	private static int count(List<JsonObject> list, String owner) {
		int n = 0;
		for (JsonObject r : list) {
			if (owner.equals(str(r.get("owner")))) {
				n++;
			}
		}
		return n;
	}

	private static int intOf(JsonElement e) {
		try {
			return Integer.parseInt(str(e));
		} catch (RuntimeException notNumber) {
			return 0;
		}
	}

	private static boolean isEmpty(String v) {
		return v == null || v.isEmpty();
	}

	private static JsonObject object(JsonElement e) {
		return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
	}

	private static String str(JsonElement e) {
		return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
	}
}
