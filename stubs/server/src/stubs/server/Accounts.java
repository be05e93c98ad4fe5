package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: the account flows,
 * for real. Register (checksfzmhm, the binding checks, getIdentifyingcode, checkcodesave), log in
 * with the password check and LoginRequest's exchange (the session key goes out as enctn), log out,
 * change and find the password, pause, resume and delete the account, change the bound phone.
 * Every verification code is printed on the console ("[stub-server] SMS to ...").
 */
final class Accounts {

	private Accounts() {
	}

	static JsonObject route(Call c) {
		State s = StubServer.state;
		synchronized (s) {
			switch (c.path) {
			case "/m/ssoProxy/login":
				return login(c, s);
			case "/m/ssoProxy/logout":
			case "/logout/app":
				c.session.user = null;
				return Call.ok(null);

			// ---------- register ----------
			case "/m/user/checksfzmhm":
				return registerStart(c, s);
			case "/m/userinfo/checkIdentityAccess":
			case "/m/userinfo/requestIdentityAccess":
			case "/m/user/checkuserdrv":
			case "/m/user/checkuserveh":
			case "/m/user/checkuservehdrv":
			case "/m/user/checkuserunbind":
				return registerBinding(c, s);
			case "/m/user/getIdentifyingcode": {
				State.Device d = s.device(c.deviceId);
				String phone = c.first("sjhm");
				if (phone == null && d.registration != null) {
					phone = d.registration.get("sjhm").getAsString();
				}
				if (phone == null) {
					return Call.error("B100103");
				}
				s.sendSms(d, phone, "register");
				return Call.ok("短信验证码已发送至" + mask(phone), null);
			}
			case "/m/user/checkcodesave":
				return registerFinish(c, s, null);
			case "/m/userinfo/modifySjhmAndRegister":
				return registerFinish(c, s, c.first("sjhm"));

			// ---------- find password ----------
			case "/m/user/forgetPassHost": {
				State.User u = s.findUser(c.first("yhdh", "sfzmhm"));
				if (u == null) {
					return Call.error("E100102");
				}
				s.device(c.deviceId).findPwdUser = u.sfzmhm;
				JsonObject host = new JsonObject();
				host.addProperty("host", StubServer.baseUrl);
				return Call.ok(host);
			}
			case "/m/user/queryuser": {
				State.User u = s.findUser(c.first("yhdh", "sfzmhm"));
				if (u == null) {
					return Call.error("E100102");
				}
				s.device(c.deviceId).findPwdUser = u.sfzmhm;
				return Call.ok(new JsonPrimitive(mask(u.sjhm)));
			}
			case "/m/user/getfindpasscode": {
				State.Device d = s.device(c.deviceId);
				State.User u = s.findUser(d.findPwdUser);
				if (u == null) {
					return Call.error("E100102");
				}
				s.sendSms(d, u.sjhm, "find password");
				return Call.ok("短信验证码已发送至" + mask(u.sjhm), null);
			}
			case "/m/user/checkfindpasscode": {
				State.Device d = s.device(c.deviceId);
				if (!codeMatches(d, c)) {
					return Call.error("E100201");
				}
				d.findPwdChecked = true;
				return Call.ok(null);
			}
			case "/m/user/findpasssave": {
				State.Device d = s.device(c.deviceId);
				State.User u = s.findUser(d.findPwdUser);
				if (u == null || !d.findPwdChecked) {
					return Call.error("E100201");
				}
				JsonObject bad = checkNewPassword(c.first("password1"), c.first("password2"));
				if (bad != null) {
					return bad;
				}
				u.password = c.first("password1");
				d.findPwdChecked = false;
				d.smsCode = null;
				return Call.ok("密码重置成功", null);
			}

			// ---------- resume a paused account ----------
			case "/m/user/queryDisableUser": {
				State.User u = s.findUser(c.first("sjhm", "yhdh"));
				if (u == null || !same(c.first("password"), u.password)) {
					return Call.error("E100101");
				}
				State.Device d = s.device(c.deviceId);
				d.findPwdUser = u.sfzmhm;
				s.sendSms(d, u.sjhm, "enable account");
				return Call.ok(new JsonPrimitive(mask(u.sjhm)));
			}
			case "/m/user/enableUser": {
				State.Device d = s.device(c.deviceId);
				State.User u = s.findUser(d.findPwdUser);
				if (u == null) {
					return Call.error("E100102");
				}
				if (!codeMatches(d, c)) {
					return Call.error("E100201");
				}
				u.zt = 0;
				d.smsCode = null;
				return Call.ok("账号已恢复", null);
			}
			default:
				break;
			}
			if (!ACCOUNT_PATHS.contains(c.path)) {
				return null;
			}
			// ---------- the logged-in account ----------
			State.User u = s.findUser(c.session.user);
			if (u == null && c.path.equals("/m/userinfo/appindex")) {
				return appIndex(c, null); // a visitor's: no one's cars, licence or counts
			}
			if (u == null) {
				return Call.error("E100000");
			}
			State.Device d = s.device(c.deviceId);
			switch (c.path) {
			case "/m/userinfo/sjhm":
			case "/m/userinfo/sjhmOnDrv":
			case "/m/vio/sjhm": { // the code handling (wcbjk) asks for when confirm says sffsdx 1
				String phone = c.first("sjhm");
				s.sendSms(d, phone != null ? phone : u.sjhm, c.path.substring(3) + " gnid=" + c.get("gnid"));
				if (c.path.endsWith("OnDrv")) { // the licence binding reads data: the checksum it sends back with bind/drv
					String dabh = c.first("dabh") == null ? "" : c.first("dabh");
					return Call.ok("短信验证码已发送", new JsonPrimitive(Long.toString(PacketCodec.InternetChecksum.checksum(dabh.getBytes(StandardCharsets.UTF_8)))));
				}
				return Call.ok("短信验证码已发送", null);
			}
			case "/m/userinfo/check/smscode":
				return codeMatches(d, c) ? Call.ok(null) : Call.error("E100201");
			case "/m/processing/send/zxxsyzm": // an accident's parties confirm by SMS
			case "/m/processing/send/checkyzm":
				return Accidents.codes(c, s, d);
			case "/m/userinfo/update/userphone": {
				if (!codeMatches(d, c)) {
					return Call.error("E100201");
				}
				String phone = c.first("sjhm");
				if (phone == null) {
					return Call.error("B100103");
				}
				u.sjhm = phone;
				d.smsCode = null;
				return Call.ok("手机号码修改成功", null);
			}
			case "/m/userinfo/update/passwd": {
				if (!same(c.first("oldpasswd"), u.password)) {
					return Call.error("E100101");
				}
				String p1 = c.first("newpasswd1");
				JsonObject bad = checkNewPassword(p1, c.first("newpasswd2"));
				if (bad != null) {
					return bad;
				}
				u.password = p1;
				return Call.ok("密码修改成功", null);
			}
			case "/m/userinfo/pauseself":
			case "/m/userinfo/deleteself": {
				if (!codeMatches(d, c)) {
					return Call.error("E100201");
				}
				if (c.path.endsWith("pauseself")) {
					u.zt = 1;
				} else {
					s.users.remove(u.sfzmhm);
				}
				d.smsCode = null;
				for (State.Session x : s.sessions.values()) {
					if (u.sfzmhm.equals(x.user)) {
						x.user = null;
					}
				}
				return Call.ok(c.path.endsWith("pauseself") ? "账号已暂停" : "账号已注销", null);
			}
			case "/m/userinfo/update/userdetail": {
				JsonObject p = c.dataObject();
				for (String k : p.keySet()) {
					if (p.get(k).isJsonPrimitive()) {
						setExtra(u, k, p.get(k).getAsString());
					}
				}
				return Call.ok("修改成功", null);
			}
			case "/m/userinfo/detail":
			case "/m/userinfo/basic":
				return Call.ok(detail(u));
			case "/m/userinfo/appindex":
				return appIndex(c, u);
			default:
				return null;
			}
		}
	}

	private static final Set<String> ACCOUNT_PATHS = new HashSet<String>(Arrays.asList(
			"/m/userinfo/sjhm", "/m/userinfo/sjhmOnDrv", "/m/userinfo/check/smscode", "/m/userinfo/update/userphone",
			"/m/userinfo/update/passwd", "/m/userinfo/pauseself", "/m/userinfo/deleteself",
			"/m/userinfo/update/userdetail", "/m/userinfo/detail", "/m/userinfo/basic", "/m/userinfo/appindex",
			"/m/processing/send/zxxsyzm", "/m/processing/send/checkyzm", "/m/vio/sjhm"));

	/**
	 * The home page (AppIndexResult) of data/m/userinfo/appindex.json, with the account's own bound
	 * vehicles and licence (a visitor: none) in place of the file's (each over the file's first as a pattern, without
	 * the pattern's own fields: the car's or licence's owner, identity, phone, type's name, dates,
	 * class, probationary class, points, office, counts and service messages, which come from its registry row and its
	 * record, else none) and the violation counts of its bound cars (allViosOneVeh of each).
	 */
	private static JsonObject appIndex(Call c, State.User u) {
		JsonElement file = StubServer.dataFiles.read("/m/userinfo/appindex");
		JsonObject index = file != null && file.isJsonObject() ? file.getAsJsonObject() : new JsonObject();
		JsonArray vehs = Records.owned(StubServer.state, "vehs", u != null ? u.sfzmhm : "");
		JsonArray drvs = Records.owned(StubServer.state, "drvs", u != null ? u.sfzmhm : "");
		JsonObject vehPattern = index.has("vehs") && index.getAsJsonArray("vehs").size() > 0
				? index.getAsJsonArray("vehs").get(0).getAsJsonObject() : new JsonObject();
		JsonArray ownVehs = new JsonArray();
		JsonObject vios = new JsonObject();
		String[] counts = {"vioCount", "surveilScore", "surveilCount"};
		for (String k : counts) {
			vios.addProperty(k, 0);
		}
		for (JsonElement v : vehs) {
			JsonObject own = over(vehPattern, "vehs", v.getAsJsonObject());
			// AppIndexVehs.owner "1": the account's own vehicle (the record's owner is the account's id)
			own.addProperty("owner", "1");
			ownVehs.add(own);
			// the car's counts as its violation list gives them (asked with its hphm and hpzl)
			JsonObject one = ((JsonObject) Violations.route(new Call("/m/uservio/allViosOneVeh", null, own, c.session, c.deviceId))).getAsJsonObject("data");
			for (String k : counts) {
				vios.addProperty(k, vios.get(k).getAsInt() + one.get(k).getAsInt());
			}
		}
		index.add("vehs", ownVehs);
		index.add("vios", vios);
		if (drvs.size() > 0) {
			JsonObject drvPattern = index.has("drvs") && index.get("drvs").isJsonObject() ? index.getAsJsonObject("drvs") : new JsonObject();
			index.add("drvs", over(drvPattern, "drvs", drvs.get(0).getAsJsonObject()));
		} else {
			index.remove("drvs");
		}
		return Call.ok(index);
	}

	/** A car's or licence's own fields (and its person's), which the pattern never gives. */
	private static final String[] OWN = {"hphm", "hpzl", "hpzlStr", "xh", "syr", "sfzmhm", "dabh", "jszh", "xm", "sjhm", "dzyx", "lxzsxxdz",
			"djzsxxdz", "djzsxzqh", "csrq", "cclzrq", "yxqs", "yxqz", "qzbfzq", "syrq", "syyxqz", "qfrq", "gxsj", "zjcx", "xczjcx", "ljjf", "sxqljjf1",
			"sxqljjf2", "fzjg", "fzjgStr", "dbsl", "yqsl", "serviceMessages", "serviceMessage"};

	/** A bound car or licence (collection vehs or drvs) over a pattern: its registry row's fields, then its record's. */
	static JsonObject over(JsonObject pattern, String collection, JsonObject own) {
		JsonObject o = pattern.deepCopy();
		for (String k : OWN) {
			o.remove(k);
		}
		JsonObject row = registryRow(collection, own);
		for (String k : row != null ? row.keySet() : new HashSet<String>()) {
			o.add(k, row.get(k));
		}
		for (String k : own.keySet()) {
			o.add(k, own.get(k));
		}
		return o;
	}

	/**
	 * A car or licence bound to the account (bind/veh, bind/drv, at register): the fields of its
	 * registry row that it lacks (data/m/user/checkuserveh.json by plate and type, with the type's
	 * name; checkuserdrv.json by archive number), the account's identity, name and phone.
	 */
	static void bound(State.User u, String collection, JsonObject r) {
		JsonObject row = registryRow(collection, r);
		for (String k : row != null ? row.keySet() : new HashSet<String>()) {
			if (!r.has(k)) {
				r.add(k, row.get(k));
			}
		}
		r.addProperty("sfzmhm", u.sfzmhm);
		r.addProperty("vehs".equals(collection) ? "syr" : "xm", u.xm);
		r.addProperty("sjhm", u.sjhm);
	}

	/** The registry row of a car (checkuserveh.json by plate and type) or licence (checkuserdrv.json by archive number); null when none. */
	private static JsonObject registryRow(String collection, JsonObject r) {
		return "vehs".equals(collection)
				? Checks.find(Checks.registry("/m/user/checkuserveh"), "hphm", str(r, "hphm", "").toUpperCase(), "hpzl", str(r, "hpzl", null))
				: Checks.find(Checks.registry("/m/user/checkuserdrv"), "dabh", str(r, "dabh", null), null, null);
	}

	private static JsonObject login(Call c, State s) {
		State.User u = s.findUser(c.first("username", "userName", "account", "yhdh", "sfzmhm", "sjhm"));
		if (u == null || !same(c.first("password"), u.password)) {
			return Call.error("E100101");
		}
		if (u.zt == 1) {
			return Call.error("E100104");
		}
		byte[] key = PacketCodec.newSessionKey();
		c.session.key = key;
		c.session.user = u.sfzmhm;
		s.device(c.deviceId).lastKey = key;
		JsonObject r = new JsonObject();
		JsonObject city = StubServer.dataFiles.city("fzjg", u.fzjg); // the account's city's host (its ym), else the bare address
		r.addProperty("userHost", city.has("ym") ? city.get("ym").getAsString() : StubServer.baseUrl);
		r.addProperty("sid", c.session.id);
		r.addProperty("APPTGT", "TGT-" + s.nextId());
		r.addProperty("enctn", PacketCodec.enctn(key));
		r.add("APPST", JsonParser.parseString("{\"ST-" + s.nextId() + "\":\"zenmetec\"}"));
		r.add("sids", new JsonObject());
		r.add("userinfo", u.info());
		System.out.println("[stub-server] login " + u.sfzmhm + " session " + c.session.id);
		return Call.ok(r);
	}

	private static JsonObject registerStart(Call c, State s) {
		JsonObject p = c.dataObject();
		String sfzmhm = c.first("sfzmhm");
		if (sfzmhm == null) {
			return Call.error("B100121");
		}
		if (s.findUser(sfzmhm) != null) {
			return Call.error("B100123");
		}
		if (c.first("xm") == null) {
			return Call.error("B100122");
		}
		if (c.first("sjhm") == null) {
			return Call.error("B100103");
		}
		JsonObject bad = checkNewPassword(c.first("password1"), c.first("password2"));
		if (bad != null) {
			return bad;
		}
		State.Device d = s.device(c.deviceId);
		d.registration = p.deepCopy();
		d.registration.add("bindings", new JsonArray());
		return Call.ok(null);
	}

	private static JsonObject registerBinding(Call c, State s) {
		State.Device d = s.device(c.deviceId);
		if (d.registration != null) {
			JsonObject b = c.dataObject().deepCopy();
			b.addProperty("path", c.path);
			d.registration.getAsJsonArray("bindings").add(b);
		}
		return Call.ok(null);
	}

	private static JsonObject registerFinish(Call c, State s, String newPhone) {
		State.Device d = s.device(c.deviceId);
		if (d.registration == null) {
			return Call.error("B100118");
		}
		if (!codeMatches(d, c)) {
			return Call.error("E100201");
		}
		JsonObject r = d.registration;
		if (s.findUser(r.get("sfzmhm").getAsString()) != null) {
			return Call.error("B100123");
		}
		State.User u = s.addUser(r.get("sfzmhm").getAsString());
		u.sfzmmc = str(r, "sfzmmc", "A");
		u.xm = str(r, "xm", "");
		u.password = str(r, "password1", "");
		u.sjhm = newPhone != null ? newPhone : str(r, "sjhm", "");
		u.dzyx = str(r, "dzyx", "");
		u.fzjg = str(r, "fzjg", "");
		for (JsonElement b : r.getAsJsonArray("bindings")) {
			Records.bindAtRegistration(s, u, b.getAsJsonObject());
		}
		d.registration = null;
		d.smsCode = null;
		System.out.println("[stub-server] registered " + u.sfzmhm + " (" + u.xm + ", " + u.sjhm + ")");
		return Call.ok("注册成功", new JsonPrimitive("注册成功"));
	}

	/** The account with the licences and vehicles bound to it: services/entity/user/UserDetailInfo. */
	static JsonObject detail(State.User u) {
		JsonObject o = u.info();
		o.addProperty("username", u.yhdh);
		o.add("drvs", Records.owned(StubServer.state, "drvs", u.sfzmhm));
		o.add("vehs", Records.owned(StubServer.state, "vehs", u.sfzmhm));
		JsonObject extra = EXTRA.get(u.sfzmhm);
		if (extra != null) {
			for (String k : extra.keySet()) {
				o.add(k, extra.get(k));
			}
		}
		return o;
	}

	private static final Map<String, JsonObject> EXTRA = new HashMap<String, JsonObject>();

	/** A field the account set in 我的信息 (update/userdetail: yjdz, yzbm, ...); none: "". */
	static String extra(State.User u, String k) {
		JsonObject e = EXTRA.get(u.sfzmhm);
		return e != null && e.has(k) ? e.get(k).getAsString() : "";
	}

	private static void setExtra(State.User u, String k, String v) {
		if ("dzyx".equals(k)) {
			u.dzyx = v;
		}
		JsonObject e = EXTRA.computeIfAbsent(u.sfzmhm, x -> new JsonObject());
		e.addProperty(k, v);
	}

	private static boolean codeMatches(State.Device d, Call c) {
		String yzm = c.first("yzm", "smsCode", "captcha");
		return d.smsCode != null && d.smsCode.equals(yzm);
	}

	private static JsonObject checkNewPassword(String p1, String p2) {
		if (p1 == null || p1.isEmpty()) {
			return Call.error("B100109");
		}
		if (!p1.equals(p2)) {
			return Call.error("B100113");
		}
		if (p1.length() < 8) {
			return Call.error("B100111");
		}
		return null;
	}

	/** The password as sent (LoginTask URL-encodes it) is the account's. */
	private static boolean same(String sent, String password) {
		return sent != null && password != null && (sent.equals(password) || decode(sent).equals(password));
	}

	/** LoginTask URL-encodes the password it sends. */
	static String decode(String s) {
		if (s == null) {
			return "";
		}
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	static String mask(String phone) {
		return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
	}

	private static String str(JsonObject o, String k, String dflt) {
		return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : dflt;
	}
}
