package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: the codes a
 * request must carry, checked before any handler answers it. An SMS code (yzm) on the paths below
 * must be the last one sent to the device (E100201 otherwise) and is used up by a request that
 * succeeds; a picture code (captcha) on log-in (when sent; the background log-in's fixed 110000 is
 * none) and on the inspection booking and its
 * cancel must be the last one drawn by /captcha (E100202 otherwise); either way it is used up and
 * the next picture draws a new one. The licence binding also needs the checksum that sjhmOnDrv
 * gave for its archive number.
 */
final class Codes {

	/**
	 * The paths whose yzm is an SMS code: every request of the app that carries one, but for the
	 * account flows' and an accident's parties' (Accounts and Accidents check those themselves).
	 */
	private static final Set<String> SMS_PATHS = new HashSet<String>(Arrays.asList("/m/appvehxh/saveVehxhSms",
			"/m/appshvehxh/saveVehxhSms", "/m/appvehhpxh/saveVehxhSms", "/m/appvehhpxh/yy/saveXnyHpyy",
			"/m/vehBhl/numberPlate/saveflows", "/m/vehBhl/travelCard/saveflows", "/m/vehBhl/cert/saveflows",
			"/m/bdyy/saveKsyy", "/m/ydyy/saveKsyy", "/m/yy/saveDrvYy", "/m/qxyy/saveDrvQxyy", "/m/qxyy/yd/saveDrvQxyy",
			"/m/userinfo/bind/veh", "/m/userinfo/bind/drv", "/m/userinfo/update/veh", "/m/userinfo/update/drv", "/m/yq/saveYqstzm", "/m/yq/saveYqhz",
			"/m/hz/saveQmhz", "/m/hz/saveShhz", "/m/hz/saveClhz", "/m/hz/saveYsbz",
			"/m/appvehxh/confirmHphm", "/m/appshvehxh/confirmHphm", "/m/surveil/wcbjk"));

	/** The paths whose captcha is the picture code. */
	private static final Set<String> PICTURE_PATHS = new HashSet<String>(Arrays.asList("/m/ssoProxy/login",
			"/m/vehNsyy/saveReservationInfo", "/m/vehNsyy/cancelReservation"));

	/** The device that drew the last picture code. */
	private static String drawnFor;

	private Codes() {
	}

	/** The refusal of a request whose code is wrong; null when it may go on. */
	static JsonObject check(Call c) {
		State s = StubServer.state;
		synchronized (s) {
			State.Device d = s.device(c.deviceId);
			String yzm = c.first("yzm");
			State.User u = s.findUser(c.session.user);
			// without a code: a fine when confirm asked for none (sffsdx 0), a vehicle bound by an
			// account whose unit attribute (dwsx) is not 1 (the app asks those for no code)
			boolean noneAsked = yzm == null && (c.path.equals("/m/surveil/wcbjk")
					&& !Violations.codeAsked(c.session.user != null ? c.session.user : "device:" + c.deviceId)
					|| c.path.equals("/m/userinfo/bind/veh") && (u == null || !"1".equals(u.dwsx)));
			if (SMS_PATHS.contains(c.path) && !noneAsked && (d.smsCode == null || !d.smsCode.equals(yzm))) {
				return Call.error("E100201");
			}
			if ("/m/userinfo/bind/drv".equals(c.path)) {
				String dabh = c.get("dabh") == null ? "" : c.get("dabh");
				String checksum = Long.toString(PacketCodec.InternetChecksum.checksum(dabh.getBytes(StandardCharsets.UTF_8)));
				if (!checksum.equals(c.get("checksum"))) {
					return Call.error("B100505");
				}
				// the archive number's registry row (register's licence check) must be the account's
				JsonObject holder = Checks.find(Checks.registry("/m/user/checkuserdrv"), "dabh", dabh, null, null);
				if (holder == null || !holder.get("sfzmhm").getAsString().equalsIgnoreCase(String.valueOf(c.session.user))) {
					return Call.error(holder == null ? "B100501" : "B100505");
				}
			}
			String captcha = c.first("captcha");
			// a log-in without a picture: none sent, or the app id 110000 that the app's blocking
			// (background) log-in sends in its place
			boolean noPicture = c.path.equals("/m/ssoProxy/login") && (captcha == null || "110000".equals(captcha));
			if (PICTURE_PATHS.contains(c.path) && !noPicture) {
				boolean right = d.captcha != null && d.captcha.equalsIgnoreCase(captcha);
				d.captcha = null; // a code serves once: the app asks /captcha for a new picture
				if (!right) {
					return Call.error("E100202");
				}
			}
		}
		return null;
	}

	/** After the answer: a code that served a request that succeeded is used up. */
	static void answered(Call c, Object answer) {
		State s = StubServer.state;
		synchronized (s) {
			if ("/captcha".equals(c.path)) {
				drawnFor = c.deviceId;
			}
			if (SMS_PATHS.contains(c.path) && c.first("yzm") != null && answer instanceof JsonObject
					&& "C100000".equals(((JsonObject) answer).get("code").getAsString())) {
				s.device(c.deviceId).smsCode = null;
			}
		}
	}

	/** The picture code drawn last (for the device that asked last), else null. */
	static String lastCaptcha() {
		State s = StubServer.state;
		if (s == null) {
			return null;
		}
		synchronized (s) {
			return s.device(drawnFor).captcha;
		}
	}
}
