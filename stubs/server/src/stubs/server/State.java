package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenmetec.app.communication.ResponseCode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: what it keeps
 * while it runs (accounts, sessions, verification codes, submitted records). Nothing is written to
 * disk; a restart starts from stubs/server/data again.
 */
final class State {

	static final class User {
		String sfzmhm, sfzmmc = "A", xm, password, sjhm, dzyx, fzjg, yhdh;
		/** 单位属性 (dwsx): "9" a police officer, "8" an assistant (the accident screens offer their side) */
		String dwsx;
		/** 0 normal, 1 paused (停用) */
		int zt;
		String zcsj = now();
		final int id;

		User(int id) {
			this.id = id;
		}

		/** The app's services/entity/user/UserInfo. */
		JsonObject info() {
			JsonObject o = new JsonObject();
			o.addProperty("id", id);
			o.addProperty("yhlx", 1);
			o.addProperty("sfzmmc", sfzmmc);
			o.addProperty("sfzmhm", sfzmhm);
			o.addProperty("xm", xm);
			o.addProperty("sjhm", sjhm);
			o.addProperty("dzyx", dzyx);
			o.addProperty("fzjg", fzjg);
			o.addProperty("csmc", cityName(fzjg));
			o.addProperty("yhdh", yhdh);
			o.addProperty("dwsx", dwsx);
			o.addProperty("zt", zt);
			o.addProperty("jlzt", 1);
			o.addProperty("zcsj", zcsj);
			o.addProperty("gxsj", now());
			o.add("simpleDrvs", new JsonArray());
			o.add("simpleVehs", new JsonArray());
			o.add("simpleOtrVehs", new JsonArray());
			return o;
		}
	}

	static final class Session {
		final String id;
		final String deviceId;
		/** the session key handed out at login (enctn); null before */
		byte[] key;
		/** the logged-in account (sfzmhm); null when none */
		String user;

		Session(String id, String deviceId) {
			this.id = id;
			this.deviceId = deviceId;
		}
	}

	/** What one device has under way outside a login: registration, find password, codes. */
	static final class Device {
		String smsCode, smsPhone, captcha;
		JsonObject registration;
		String findPwdUser;
		boolean findPwdChecked;
		/** the last session key handed to this device: the native library keeps it after a logout */
		byte[] lastKey;
	}

	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
	final Map<String, Device> devices = new LinkedHashMap<String, Device>();
	/** collection name -> records */
	final Map<String, List<JsonObject>> records = new LinkedHashMap<String, List<JsonObject>>();
	/** the profile photo of each account */
	final Map<String, byte[]> profiles = new LinkedHashMap<String, byte[]>();

	private final AtomicLong ids = new AtomicLong(1000);
	private final Random random = new Random();

	synchronized Session newSession(String deviceId) {
		Session s = new Session("MS" + Long.toHexString(System.nanoTime()) + ids.incrementAndGet(), deviceId);
		sessions.put(s.id, s);
		return s;
	}

	synchronized Device device(String deviceId) {
		String key = deviceId == null ? "" : deviceId;
		Device d = devices.get(key);
		if (d == null) {
			d = new Device();
			devices.put(key, d);
		}
		return d;
	}

	/** An account by its 证件号码, 手机号码 or 用户代号. */
	synchronized User findUser(String name) {
		if (name == null) {
			return null;
		}
		User u = users.get(name.toUpperCase());
		if (u != null) {
			return u;
		}
		for (User x : users.values()) {
			if (name.equals(x.sjhm) || name.equals(x.yhdh)) {
				return x;
			}
		}
		return null;
	}

	synchronized User addUser(String sfzmhm) {
		User u = new User(users.size() + 1);
		u.sfzmhm = sfzmhm.toUpperCase();
		u.yhdh = u.sfzmhm;
		users.put(u.sfzmhm, u);
		return u;
	}

	/** A new six-digit code "sent" to phone; it is printed on the console. */
	synchronized String sendSms(Device d, String phone, String purpose) {
		String code = String.format("%06d", random.nextInt(1000000));
		d.smsCode = code;
		d.smsPhone = phone;
		System.out.println("[stub-server] SMS to " + phone + " (" + purpose + "): verification code " + code);
		System.out.flush();
		return code;
	}

	long nextId() {
		return ids.incrementAndGet();
	}

	synchronized List<JsonObject> records(String collection) {
		List<JsonObject> l = records.get(collection);
		if (l == null) {
			l = new ArrayList<JsonObject>();
			records.put(collection, l);
		}
		return l;
	}

	static String message(String code) {
		try {
			return ResponseCode.valueOf(code).getMessage();
		} catch (IllegalArgumentException e) {
			return code;
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The name of the city whose issuing office is fzjg (data/m/user/getDetailcity.json); else none. */
	static String cityName(String fzjg) {
		return StubServer.dataFiles.city("fzjg", fzjg).get("csmc").getAsString();
	}
}
