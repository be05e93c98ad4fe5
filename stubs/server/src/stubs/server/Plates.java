package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: the plate
 * selection (选号) answers computed from what the app sent. The vehicle checked (checkClsbdh) is
 * the person of the next steps (saveInfo, confirmRandHphm); a random draw (getNewRandHphm) makes
 * new plates (none with a 4 when excludeFour is 1) and counts the draws left; the plate confirmed
 * (confirmRandHphm) is the one the app sent; after it the index asks for the invoice (four), after
 * the invoice (saveInvoice) it shows the finished selection (three). The released ranges (getHdList)
 * are those of the plate type and days asked for; the bookings to collect a plate are below. The
 * rest of each answer is its data file.
 */
final class Plates {

	private static final String[] VEHICLE = {"glbm", "hpzl", "clpp", "clxh", "clsbdh", "zsbh"};
	private static final String CHARS = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";
	private static final Random RANDOM = new Random();

	private Plates() {
	}

	static Object route(Call c) {
		String step = c.path.substring(c.path.lastIndexOf('/') + 1);
		String owner = c.session.user != null ? c.session.user : "device:" + c.deviceId;
		State s = StubServer.state;
		if (c.path.startsWith("/m/appvehhpxh/yy/")) {
			return appointment(c, step, owner, s);
		}
		if (!c.path.startsWith("/m/appvehxh/") && !c.path.startsWith("/m/appshvehxh/") && !c.path.startsWith("/m/appvehhpxh/")) {
			return null;
		}
		if ("/m/appvehhpxh/index".equals(c.path)) {
			// the vehicle chosen for a new plate (换发号牌) is the person of the steps
			JsonObject v = c.dataObject().deepCopy();
			v.addProperty("owner", owner);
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
			return Call.ok(new com.google.gson.JsonPrimitive("发票上传成功"));
		}
		if ("checkClsbdh".equals(step)) {
			JsonObject v = c.dataObject().deepCopy();
			v.addProperty("owner", owner);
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
				}
			}
			return a;
		}
		if ("getNewRandHphm".equals(step)) {
			JsonObject draw = object(StubServer.dataFiles.read(c.path));
			if (draw == null) {
				return null;
			}
			int drawn;
			synchronized (s) {
				JsonObject d = new JsonObject();
				d.addProperty("owner", owner);
				s.records("vehxhdraws").add(d);
				drawn = count(s.records("vehxhdraws"), owner);
			}
			int left = Math.max(0, intOf(draw.get("randCount")) + 1 - drawn);
			boolean noFour = "1".equals(c.get("excludeFour"));
			StringBuilder plates = new StringBuilder();
			// the plates begin as the data file's do (A..., or D... for new-energy plates)
			String dxhp = str(draw.get("dxhp"));
			char head = dxhp == null || dxhp.isEmpty() ? 'A' : dxhp.charAt(0);
			for (int i = 0; i < 6; i++) {
				plates.append(i > 0 ? "," : "").append(head);
				for (int j = 0; j < 5; j++) {
					char ch;
					do {
						ch = CHARS.charAt(RANDOM.nextInt(CHARS.length()));
					} while (noFour && ch == '4');
					plates.append(ch);
				}
			}
			draw.addProperty("dxhp", plates.toString());
			draw.addProperty("randCount", String.valueOf(left));
			return Call.ok(draw);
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
			for (String k : new String[] {"hds", "discardHps"}) {
				if (data.get(k) == null || !data.get(k).isJsonArray()) {
					continue;
				}
				com.google.gson.JsonArray kept = new com.google.gson.JsonArray();
				for (JsonElement e : data.getAsJsonArray(k)) {
					JsonObject o = object(e);
					String day = o == null ? null : str(o.get("tfrq"));
					if (o != null && (isEmpty(hpzl) || str(o.get("hpzl")) == null || hpzl.equals(str(o.get("hpzl"))))
							&& (day == null || (isEmpty(from) || day.compareTo(from) >= 0) && (isEmpty(to) || day.compareTo(to) <= 0))) {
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
		if ("confirmRandHphm".equals(step)) {
			JsonObject data = object(StubServer.dataFiles.read(c.path));
			JsonObject three = data == null ? null : object(data.get("three"));
			String hphm = c.get("hphm");
			if (data != null && three == null && hphm != null && str(data.get("hphm")) != null) {
				// a new plate for a new-energy vehicle (换发号牌): its office's letter before the plate drawn
				String fzjg = str(data.get("fzjg"));
				String letter = fzjg != null && fzjg.length() > 1 ? fzjg.substring(1) : "";
				String hpzl = str(data.get("hpzl"));
				vehicle(data, owner);
				data.addProperty("hpzl", hpzl);
				data.addProperty("hphm", hphm.startsWith(letter + "D") ? hphm : letter + hphm);
				data.addProperty("qrsj", State.now());
				return Call.ok(data);
			}
			if (three == null || hphm == null) {
				return null;
			}
			three.addProperty("hphm", hphm);
			JsonObject record = object(three.get("record"));
			if (record != null) {
				record.addProperty("hphm", hphm);
				record.addProperty("qrsj", State.now());
				vehicle(record, owner);
			}
			JsonObject kept = data.deepCopy();
			kept.addProperty("owner", owner);
			synchronized (s) {
				s.records("vehxhplates").add(kept);
			}
			return Call.ok(data);
		}
		return null;
	}

	/**
	 * The booking of a time to collect the plate (换发号牌预约): the vehicle checked (checkVehState)
	 * and the day asked for (getXnyHpyyTime) go into the booking (saveXnyHpyy) with the site's
	 * name and the slot's times; a vehicle already booked is told so (checkVehState), shows as
	 * booked (getXnyVehList, sfyy 1), and a new booking of it replaces the old one.
	 */
	private static Object appointment(Call c, String step, String owner, State s) {
		if ("checkVehState".equals(step)) {
			JsonObject v = c.dataObject().deepCopy();
			v.addProperty("owner", owner);
			synchronized (s) {
				s.records("hpyyveh").add(v);
				if (booking(s, owner, c.get("hphm")) != null) {
					return Call.ok(new com.google.gson.JsonPrimitive("该车辆已预约，确定后将修改原预约"));
				}
			}
			return Call.ok(null);
		}
		if ("getXnyHpyyTime".equals(step)) {
			JsonObject d = c.dataObject().deepCopy();
			d.addProperty("owner", owner);
			synchronized (s) {
				s.records("hpyydate").add(d);
			}
			return null;
		}
		if ("getXnyVehList".equals(step)) {
			JsonObject data = object(StubServer.dataFiles.read(c.path));
			if (data == null || data.get("xnyVehList") == null || !data.get("xnyVehList").isJsonArray()) {
				return null;
			}
			synchronized (s) {
				for (JsonElement e : data.getAsJsonArray("xnyVehList")) {
					if (e.isJsonObject() && booking(s, owner, str(e.getAsJsonObject().get("yhphm"))) != null) {
						e.getAsJsonObject().addProperty("sfyy", "1");
					}
				}
			}
			return Call.ok(data);
		}
		if ("saveXnyHpyy".equals(step)) {
			JsonObject r = c.dataObject();
			String hphm;
			synchronized (s) {
				JsonObject v = last(s.records("hpyyveh"), owner);
				JsonObject d = last(s.records("hpyydate"), owner);
				hphm = v == null ? null : str(v.get("hphm"));
				JsonObject old = booking(s, owner, hphm);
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
			if (str(v.get(k)) != null && !str(v.get(k)).isEmpty()) {
				person.addProperty(k, str(v.get(k)));
			}
		}
		// the office's name, from the offices of the index answer
		JsonObject index = object(StubServer.dataFiles.read("/m/appvehxh/index"));
		String found = index == null ? null : findName(index, str(v.get("glbm")));
		if (found != null) {
			person.addProperty("bmmc", found);
		}
	}

	private static String findName(JsonElement e, String glbm) {
		if (glbm == null || e == null) {
			return null;
		}
		if (e.isJsonObject()) {
			JsonObject o = e.getAsJsonObject();
			if (glbm.equals(str(o.get("glbm"))) && str(o.get("bmmc")) != null) {
				return str(o.get("bmmc"));
			}
			for (String k : o.keySet()) {
				String n = findName(o.get(k), glbm);
				if (n != null) {
					return n;
				}
			}
		} else if (e.isJsonArray()) {
			for (JsonElement x : e.getAsJsonArray()) {
				String n = findName(x, glbm);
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
