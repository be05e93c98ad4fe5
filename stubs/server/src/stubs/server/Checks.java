package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: the checks, which
 * decide from the request and the kept data. A self-chosen plate inside a released range of
 * getHdList (checkhd); the violations named listed unhandled in data/m/surveil/list.json, of the
 * account's own cars; the fines named among the account's unpaid ones (Violations.payable); a
 * vehicle to link among the account's bound ones; a car bound (bind/veh) in the registry
 * data/m/user/checkuserveh.json and the account's; at
 * register, the licence (archive number) and vehicle in the registry files
 * data/m/user/checkuserdrv.json and checkuserveh.json, and the registrant's own, a licence of the
 * registrant's for the identity check, no account yet for a new user (checkuserunbind); to find a
 * password, the account's name. A check that passes on a path with its own handler goes on there.
 */
final class Checks {

	private Checks() {
	}

	static JsonObject route(Call c) {
		switch (c.path) {
		case "/m/appvehxh/checkhd":
		case "/m/appshvehxh/checkhd":
			return released(c) ? Call.ok(null) : Call.error("E100804");
		case "/m/userinfo/bind/veh":
			return own(c);
		case "/m/surveil/checksurveil":
		case "/m/surveil/checkplcl":
			return unhandled(c, c.first("xhs", "xh", "hphm")) ? Call.ok(null) : Call.error("C000015");
		case "/m/viopay/checkplcl":
			return Violations.payable(c, c.first("xhs")) ? Call.ok(null) : Call.error("C000015");
		case "/m/userinfo/link/check": {
			State s = StubServer.state;
			synchronized (s) {
				if (c.session.user == null) {
					return Call.error("E100000");
				}
				return find(Records.owned(s, "vehs", c.session.user), "hphm", c.get("hphm"), "hpzl", c.get("hpzl")) != null
						? Call.ok(null) : Call.error("B100404");
			}
		}
		case "/m/user/checkuserdrv":
			return licence(c);
		case "/m/user/checkuserveh":
		case "/m/userinfo/checkIdentityAccess":
			return "1".equals(c.get("accessEnum")) ? licensed(c) : vehicle(c);
		case "/m/user/checkuserunbind": {
			State s = StubServer.state;
			synchronized (s) {
				return s.findUser(identity(c)) != null ? Call.error("B100123") : null;
			}
		}
		case "/m/user/checkuservehdrv": {
			JsonObject bad = licence(c);
			return bad != null ? bad : vehicle(c);
		}
		case "/m/user/forgetPassHost":
		case "/m/user/queryuser": {
			State s = StubServer.state;
			synchronized (s) {
				State.User u = s.findUser(c.first("yhdh", "sfzmhm"));
				return u != null && (u.xm == null || !u.xm.equals(c.get("xm"))) ? Call.error("B100124") : null;
			}
		}
		default:
			return null;
		}
	}

	/** The plate (checkHd sends it as glbm) is one of a released range (京A·N0001-N9999) or re-released plate of its type. */
	private static boolean released(Call c) {
		String hphm = c.first("hphm", "glbm");
		JsonElement file = StubServer.dataFiles.read(c.path.replace("checkhd", "getHdList"));
		if (hphm == null || file == null || !file.isJsonObject()) {
			return false;
		}
		hphm = hphm.replace("·", "").trim().toUpperCase();
		String hpzl = c.get("hpzl");
		JsonObject data = file.getAsJsonObject();
		for (String list : new String[] {"hds", "discardHps"}) {
			for (JsonElement e : data.has(list) ? data.getAsJsonArray(list) : new JsonArray()) {
				JsonObject o = e.getAsJsonObject();
				if (hpzl != null && o.has("hpzl") && !hpzl.equals(o.get("hpzl").getAsString())) {
					continue;
				}
				if (o.has("hphm") && hphm.equals(o.get("hphm").getAsString())) {
					return true;
				}
				String hd = o.has("subhd") ? o.get("subhd").getAsString() : "";
				int dot = hd.indexOf('·');
				int dash = hd.indexOf('-', dot + 1);
				if (dot < 0 || dash < 0) {
					continue;
				}
				String low = hd.substring(dot + 1, dash);
				String high = hd.substring(dash + 1);
				String rest = hphm.startsWith(hd.substring(0, dot)) ? hphm.substring(dot) : "";
				if (rest.length() == low.length() && rest.compareTo(low) >= 0 && rest.compareTo(high) <= 0) {
					return true;
				}
			}
		}
		return false;
	}

	/** Whether every violation named (xh) exists and is not handled yet by the account. */
	private static boolean unhandled(Call c, String numbers) {
		String owner = c.session.user != null ? c.session.user : "device:" + c.deviceId;
		if (numbers == null) {
			return false;
		}
		for (String n : numbers.split(",")) {
			if (!Violations.unhandled(owner, n.trim())) {
				return false;
			}
		}
		return true;
	}

	/** The licence of the archive number (dabh) in the registry, the registrant's. */
	private static JsonObject licence(Call c) {
		String dabh = c.first("dabh");
		if (dabh == null) {
			return Call.error("B100502");
		}
		JsonObject drv = find(registry("/m/user/checkuserdrv"), "dabh", dabh, null, null);
		if (drv == null) {
			return Call.error("B100501");
		}
		return registrant(c, drv) ? null : Call.error("B100505");
	}

	/** The registrant (the identity of checksfzmhm, or the one sent) has a licence in the registry. */
	private static JsonObject licensed(Call c) {
		return find(registry("/m/user/checkuserdrv"), "sfzmhm", identity(c), null, null) != null ? null : Call.error("B100501");
	}

	/** The car bound is in the registry (plate and type) and the logged-in account's. */
	private static JsonObject own(Call c) {
		String hphm = c.first("hphm");
		JsonObject veh = find(registry("/m/user/checkuserveh"), "hphm", hphm == null ? null : hphm.toUpperCase(), "hpzl", c.get("hpzl"));
		if (veh == null) {
			return Call.error("B100404");
		}
		return veh.get("sfzmhm").getAsString().equalsIgnoreCase(c.session.user) ? null : Call.error("B100414");
	}

	/** The vehicle of the plate in the registry, with its engine number when one is sent, the registrant's. */
	private static JsonObject vehicle(Call c) {
		String hphm = c.first("hphm");
		if (hphm == null) {
			return Call.error("B100407");
		}
		JsonObject veh = find(registry("/m/user/checkuserveh"), "hphm", hphm.toUpperCase(), "hpzl", c.get("hpzl"));
		if (veh == null) {
			return Call.error("B100404");
		}
		String fdjh = c.first("fdjh");
		if (fdjh != null && !fdjh.equalsIgnoreCase(veh.get("fdjh").getAsString())) {
			return Call.error("B100411");
		}
		return registrant(c, veh) ? null : Call.error("B100414");
	}

	/** The record is the person's who registers (the identity number of checksfzmhm, or the one sent). */
	private static boolean registrant(Call c, JsonObject record) {
		String sfzmhm = identity(c);
		return sfzmhm == null || sfzmhm.equalsIgnoreCase(record.get("sfzmhm").getAsString());
	}

	/** The identity number of the registration under way (checksfzmhm), else the one sent. */
	private static String identity(Call c) {
		State s = StubServer.state;
		synchronized (s) {
			JsonObject r = s.device(c.deviceId).registration;
			return r != null && r.has("sfzmhm") ? r.get("sfzmhm").getAsString() : c.get("sfzmhm");
		}
	}

	static JsonArray registry(String file) {
		JsonElement e = StubServer.dataFiles.read(file);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	/** The first row whose field k1 is v1 (and k2 is v2 when v2 is given). */
	static JsonObject find(JsonArray rows, String k1, String v1, String k2, String v2) {
		for (JsonElement e : rows) {
			JsonObject o = e.getAsJsonObject();
			if (v1 != null && o.has(k1) && v1.equals(o.get(k1).getAsString())
					&& (v2 == null || !o.has(k2) || v2.equals(o.get(k2).getAsString()))) {
				return o;
			}
		}
		return null;
	}
}
