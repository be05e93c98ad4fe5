package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: the accident
 * queries that answer the accident asked for (its number jbbh) from what Records keeps for it
 * ("accidents") or its row in the data files: its basic information (sgjbxx), my accident records
 * (prelist), the licence of a scanned number (zxbh), the agreement (zxxsXys and its page), the
 * signatures (signatureresult), the parties' SMS codes (zxxsyzm, checkyzm) and the photo reviews
 * (approveZjzp, approveDszp and their status).
 */
final class Accidents {

	private Accidents() {
	}

	static Object route(Call c) {
		State s = StubServer.state;
		String owner = c.session.user != null ? c.session.user : "device:" + c.deviceId;
		String jbbh = c.get("jbbh");
		synchronized (s) {
			switch (c.path) {
			case "/m/processing/search/sgjbxx":
				return Records.ofAccident(s, owner, jbbh) == null ? Call.error("C100008") : detail(jbbh);
			case "/m/processing/search/prelist": {
				JsonElement file = StubServer.dataFiles.read(c.path);
				return Call.ok(DataFiles.page(c, records(file != null && file.isJsonArray() ? Records.rowsOf(file, owner) : file,
						Records.owned(s, "accidents", owner), owner)));
			}
			case "/m/processing/search/zxbh":
				return licence(c.first("zxbhlx", "lx"), c.get("zxbh"));
			case "/m/processing/search/zxxsXys":
				return accident(jbbh, owner) == null ? Call.error("C100008")
						: Call.ok(new JsonPrimitive(StubServer.baseUrl + "/m/processing/page/xys.html?jbbh=" + jbbh));
			case "/m/processing/page/xys.html":
				return agreement(accident(jbbh, owner));
			case "/m/processing/search/signatureresult":
				return signatures(jbbh, owner);
			case "/m/processing/send/approveZjzp":
			case "/m/processing/send/approveDszp":
				return review(c, jbbh, owner);
			case "/m/processing/searchZjzpshzt":
				return reviewStatus(c, jbbh, "/m/processing/send/approveZjzp", "21");
			case "/m/processing/searchDszpshzt":
				return reviewStatus(c, jbbh, "/m/processing/send/approveDszp", "09");
			default:
				return null;
			}
		}
	}

	/** The kept records of the accident jbbh (any account's), oldest first. */
	private static JsonArray kept(String jbbh) {
		JsonArray out = new JsonArray();
		for (JsonObject r : StubServer.state.records("accidents")) {
			if (jbbh != null && jbbh.equals(str(r.get("jbbh")))) {
				out.add(r);
			}
		}
		return out;
	}

	private static JsonObject last(JsonArray records, String path) {
		JsonObject found = null;
		for (JsonElement e : records) {
			if (String.valueOf(str(e.getAsJsonObject().get("path"))).endsWith(path)) {
				found = e.getAsJsonObject();
			}
		}
		return found;
	}

	/** The accident's row (jbbh, time, place) in the data files of the accident lists and queries; null when none. */
	static JsonObject row(String jbbh) {
		for (String file : new String[] {"/m/processing/search/prelist", "/m/processing/search/accidentclientlist",
				"/m/processing/search/sgjbxx", "/m/processing/search/ryxxtmp"}) {
			JsonElement data = StubServer.dataFiles.read(file);
			JsonArray rows = data == null ? new JsonArray() : data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
			if (data != null && data.isJsonObject()) {
				rows.add(data);
			}
			for (JsonElement e : rows) {
				if (jbbh != null && jbbh.equals(str(e.getAsJsonObject().get("jbbh")))) {
					return e.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/**
	 * The accident's basic information (AccidentDetailInfoResult): its place, time and site photos
	 * as kept (save/point, the xctp or sgtp photos of a site type), else its row in the data files
	 * (sgjbxx.json's photos and ywm when it is that accident); C100008 when neither knows it (and to
	 * an account that may not see the accident, as Records.ofAccident).
	 */
	private static JsonObject detail(String jbbh) {
		JsonArray mine = kept(jbbh);
		JsonObject point = last(mine, "/save/point");
		JsonObject from = point != null ? point : row(jbbh);
		if (from == null) {
			return Call.error("C100008");
		}
		JsonObject o = new JsonObject();
		JsonElement file = StubServer.dataFiles.read("/m/processing/search/sgjbxx");
		if (point == null && file != null && file.isJsonObject() && jbbh.equals(str(file.getAsJsonObject().get("jbbh")))) {
			o = file.getAsJsonObject();
		}
		for (String k : new String[] {"jbbh", "sgdd", "sgfssj", "dzzb"}) {
			if (from.has(k)) {
				o.add(k, from.get(k));
			}
		}
		JsonObject byType = new JsonObject();
		for (JsonElement e : mine) {
			JsonObject r = e.getAsJsonObject();
			String tplx = String.valueOf(str(r.get("tplx")));
			if (String.valueOf(str(r.get("path"))).matches(".*/save/(xctp|sgtp)") && tplx.matches("0[1-8]|1\\d") && r.has("files")) {
				JsonObject photo = new JsonObject();
				photo.addProperty("type", "1");
				photo.addProperty("tplx", tplx);
				photo.addProperty("photourl", StubServer.baseUrl + "/kept/" + str(r.get("owner")) + "/"
						+ str(r.getAsJsonArray("files").get(0).getAsJsonObject().get("name")));
				byType.add(tplx, photo);
			}
		}
		if (point != null || byType.size() > 0) {
			JsonArray photos = new JsonArray();
			for (String k : byType.keySet()) {
				photos.add(byType.get(k));
			}
			o.add("xczp", photos);
		}
		if (!o.has("ywm")) {
			o.addProperty("ywm", "");
		}
		return Call.ok(o);
	}

	/**
	 * My accident records: the data file's rows (but another person's, sfzmhm), then each accident
	 * this account placed (by jbbh) once, with its time and place and the step its last kept record reached (lcbz, as
	 * AccidentRecordListActivity continues it): placed 01, site photos 03, parties 04, licence photo
	 * 06, the details sent 07, the way of checking chosen 10 (yzfs), signed 99 (settled by
	 * themselves, clfs 1) or 09 (the police decide), the confirmation uploaded 99; signed by the
	 * account alone (selfsignature) it stays at 10, waiting for the other (dzzt 11). A site photo
	 * taken again later does not move the step back. Then each accident of another account that
	 * names this one as a party, checked by signatures (yzfs 2): at 10, its signature to give (flag
	 * 0, dzzt 11), until both signed, as the reporter's: then 99 (clfs 1) or 09.
	 */
	static JsonArray records(JsonElement file, JsonArray mine, String owner) {
		Map<String, JsonObject> byNumber = Records.byNumber(file);
		for (JsonElement e : mine) {
			JsonObject r = e.getAsJsonObject();
			String jbbh = str(r.get("jbbh"));
			String path = String.valueOf(str(r.get("path")));
			JsonObject a = byNumber.get(jbbh);
			if (path.endsWith("/save/point")) {
				a = new JsonObject();
				a.addProperty("jbbh", jbbh);
				a.add("sgfssj", r.get("sgfssj"));
				a.add("sgdd", r.get("sgdd"));
				a.add("sfshxczp", r.get("sfshxczp"));
				a.addProperty("sfscxczp", "0");
				a.addProperty("flag", "1");
				a.addProperty("dzzt", "10");
				a.addProperty("yzfs", "1");
				byNumber.remove(jbbh);
				byNumber.put(jbbh, a);
			}
			if (a == null) {
				continue;
			}
			for (String k : new String[] {"clfs", "yzfs"}) {
				if (str(r.get(k)) != null && !str(r.get(k)).isEmpty()) {
					a.add(k, r.get(k));
				}
			}
			String tplx = String.valueOf(str(r.get("tplx")));
			String step = path.endsWith("/save/point") ? "01"
					: path.endsWith("/save/xctp") && tplx.matches("0[1-3]") ? "03"
					: path.endsWith("/search/humanInfo") ? "04"
					: path.endsWith("/save/xctp") && tplx.startsWith("2") ? "06"
					: path.matches(".*/save/(sendZxxs|sendYcrd)") ? "07"
					: path.endsWith("/save/chooseyzfs") ? "10"
					: path.endsWith("/save/selfsignature") && signers(jbbh).size() < 2 ? "10"
					: path.matches(".*/save/(signature|selfsignature)") ? "1".equals(str(a.get("clfs"))) ? "99" : "09"
					: path.endsWith("/approveAccidentReportPhoto") ? "99" : null;
			if ("03".equals(step) && !String.valueOf(str(a.get("lcbz"))).matches("null|0[1-3]")) {
				step = null;
			}
			if (path.endsWith("/save/selfsignature") && "10".equals(step)) {
				a.addProperty("dzzt", "11");
			}
			if (step != null && !"99".equals(str(a.get("lcbz")))) {
				String text = "01".equals(step) ? "待上传现场照片" : "03".equals(step) ? "待选择处理方式" : "04".equals(step) ? "待确认当事人信息"
						: "06".equals(step) ? "证件照片审核中" : "07".equals(step) ? "待选择确认方式" : "10".equals(step) ? "待签名确认"
						: "09".equals(step) ? "交警在线认定中" : "已办结";
				a.addProperty("lcbz", step);
				a.addProperty("lcbzmc", text);
				a.addProperty("info", text);
				if ("03".equals(step)) {
					a.addProperty("sfscxczp", "1");
				}
			}
		}
		Map<String, JsonObject> others = new LinkedHashMap<String, JsonObject>();
		for (JsonObject r : StubServer.state.records("accidents")) {
			String jbbh = str(r.get("jbbh"));
			if ("/m/processing/save/chooseyzfs".equals(str(r.get("path"))) && !owner.equals(str(r.get("owner"))) && jbbh != null && !jbbh.isEmpty()) {
				others.put(jbbh, "2".equals(str(r.get("yzfs"))) ? r : null);
			}
		}
		for (Map.Entry<String, JsonObject> e : others.entrySet()) {
			JsonObject o = e.getValue() == null || byNumber.containsKey(e.getKey()) ? null
					: accident(e.getKey(), str(e.getValue().get("owner")));
			boolean named = false;
			for (JsonElement p : o != null && o.has("ryxx") ? o.getAsJsonArray("ryxx") : new JsonArray()) {
				named |= owner.equalsIgnoreCase(str(p.getAsJsonObject().get("sfzmhm")));
			}
			if (named) {
				JsonObject a = new JsonObject();
				a.addProperty("jbbh", e.getKey());
				a.add("sgfssj", o.get("sgfssj"));
				a.add("sgdd", o.get("sgdd"));
				for (JsonElement k : kept(e.getKey())) {
					if (str(k.getAsJsonObject().get("clfs")) != null) {
						a.add("clfs", k.getAsJsonObject().get("clfs"));
					}
				}
				String step = signers(e.getKey()).size() < 2 ? "10" : "1".equals(str(a.get("clfs"))) ? "99" : "09";
				String text = "10".equals(step) ? "待签名确认" : "99".equals(step) ? "已办结" : "交警在线认定中";
				for (String[] kv : new String[][] {{"flag", "0"}, {"yzfs", "2"}, {"dzzt", "11"}, {"sfscxczp", "1"}, {"lcbz", step},
						{"lcbzmc", text}, {"info", text}}) {
					a.addProperty(kv[0], kv[1]);
				}
				byNumber.put(e.getKey(), a);
			}
		}
		JsonArray out = new JsonArray();
		for (JsonObject a : byNumber.values()) {
			out.add(a);
		}
		return out;
	}

	/**
	 * The licence or vehicle (SearchZxbhResult) of a scanned or typed number: the row of zxbh.json
	 * with that type (zxbhlx 1: a driving licence, 2: a vehicle licence) and number; else the back
	 * end's error (B100501 未查询到驾驶证信息, B100404 无此机动车信息).
	 */
	private static JsonObject licence(String lx, String zxbh) {
		JsonElement file = StubServer.dataFiles.read("/m/processing/search/zxbh");
		for (JsonElement e : file != null && file.isJsonArray() ? file.getAsJsonArray() : new JsonArray()) {
			JsonObject r = e.getAsJsonObject();
			if (zxbh != null && zxbh.trim().equalsIgnoreCase(str(r.get("zxbh"))) && String.valueOf(lx).equals(str(r.get("lx")))) {
				JsonObject o = new JsonObject();
				for (String k : new String[] {"hpzl", "hphm", "sfzmhm"}) {
					o.add(k, r.get(k));
				}
				return Call.ok(o);
			}
		}
		return Call.error("2".equals(lx) ? "B100404" : "B100501");
	}

	/**
	 * The accident as the parties and the agreement know it: time, place and parties (Records'
	 * ryxxtmp answer for it, from what any account kept for that number), with the time, place and
	 * parties (their duties) last sent for it (sendZxxs, sendYcrd); null when the accident is unknown.
	 */
	static JsonObject accident(String jbbh, String owner) {
		JsonElement a = Records.parties(StubServer.dataFiles.read("/m/processing/search/ryxxtmp"),
				jbbh == null || jbbh.isEmpty() ? Records.owned(StubServer.state, "accidents", owner) : kept(jbbh), jbbh);
		if (a == null || !a.isJsonObject()) {
			return null;
		}
		JsonObject o = a.getAsJsonObject();
		JsonObject sent = last(kept(jbbh), "/save/sendZxxs");
		JsonObject ycrd = last(kept(jbbh), "/save/sendYcrd");
		sent = sent == null || ycrd != null && Long.parseLong(str(ycrd.get("id"))) > Long.parseLong(str(sent.get("id"))) ? ycrd : sent;
		for (String k : new String[] {"sgfssj", "sgdd", "ryxx"}) {
			if (sent != null && sent.has(k)) {
				o.add(k, sent.get(k));
			}
		}
		return o;
	}

	/** The agreement's page: data/m/processing/page/xys.html with the accident's time, place and parties' duties. */
	private static Object agreement(JsonObject a) {
		byte[] page = StubServer.dataFiles.raw("/m/processing/page/xys.html");
		if (a == null || page == null) {
			return Call.error("C100008");
		}
		JsonElement truth = StubServer.dataFiles.read("/m/processing/search/accidenttruth");
		JsonObject names = truth != null && truth.isJsonObject() && truth.getAsJsonObject().has("sgzrmc")
				? truth.getAsJsonObject().getAsJsonObject("sgzrmc") : new JsonObject();
		StringBuilder duties = new StringBuilder();
		for (JsonElement e : a.has("ryxx") ? a.getAsJsonArray("ryxx") : new JsonArray()) {
			JsonObject p = e.getAsJsonObject();
			String zr = str(names.get(String.valueOf(str(p.get("sgzr")))));
			duties.append(duties.length() > 0 ? "，" : "").append("当事人").append(str(p.get("xm")))
					.append("（").append(str(p.get("hphm"))).append("）").append(zr != null ? zr : "责任未定");
		}
		String html = new String(page, StandardCharsets.UTF_8).replace("${jbbh}", String.valueOf(str(a.get("jbbh"))))
				.replace("${sgfssj}", String.valueOf(str(a.get("sgfssj")))).replace("${sgdd}", String.valueOf(str(a.get("sgdd"))))
				.replace("${zrxx}", duties + "。");
		return new Pictures.Picture(html.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
	}

	/**
	 * The signatures of the accident (CheckSignatureResult) from those kept: both parties signed on
	 * one pad (save/signature) or two parties each by themselves (selfsignature): 2 双方已签名; only
	 * the asker signed: 1, waiting for the other; else 0, the asker is to sign.
	 */
	private static JsonObject signatures(String jbbh, String owner) {
		Set<String> signers = signers(jbbh);
		boolean both = false;
		for (JsonElement e : kept(jbbh)) {
			both |= String.valueOf(str(e.getAsJsonObject().get("path"))).endsWith("/save/signature");
		}
		JsonObject o = new JsonObject();
		String status = both || signers.size() > 1 ? "2" : signers.contains(owner) ? "1" : "0";
		o.addProperty("status", status);
		o.addProperty("info", "2".equals(status) ? "双方已签名" : "1".equals(status) ? "您已签名，等待对方签名" : "请签名确认");
		return Call.ok(o);
	}

	/** The accounts that signed the accident each by themselves (selfsignature). */
	private static Set<String> signers(String jbbh) {
		Set<String> signers = new HashSet<String>();
		for (JsonElement e : kept(jbbh)) {
			if (String.valueOf(str(e.getAsJsonObject().get("path"))).endsWith("/save/selfsignature")) {
				signers.add(str(e.getAsJsonObject().get("owner")));
			}
		}
		return signers;
	}

	/**
	 * The SMS codes of an accident's parties: zxxsyzm sends a code to sjhm1 and, for the assistant's
	 * check of both parties, another to sjhm2; checkyzm passes only when each phone sent (sjhm1,
	 * sjhm2) comes with the code last sent to it (yzm1, yzm2); a check that passed uses them up.
	 */
	static JsonObject codes(Call c, State s, State.Device d) {
		State.Device second = s.device(c.deviceId + "#sjhm2");
		if (c.path.endsWith("/zxxsyzm")) {
			s.sendSms(d, c.first("sjhm1"), "accident " + c.first("jbbh"));
			if (c.first("sjhm2") != null) {
				s.sendSms(second, c.first("sjhm2"), "accident " + c.first("jbbh"));
			}
			return Call.ok("短信验证码已发送", null);
		}
		for (String n : new String[] {"1", "2"}) {
			String phone = c.first("sjhm" + n);
			String code = c.first("yzm" + n);
			if ("2".equals(n) && phone == null && code == null) {
				continue;
			}
			if (phone == null || code == null || !(phone.equals(d.smsPhone) && code.equals(d.smsCode)
					|| phone.equals(second.smsPhone) && code.equals(second.smsCode))) {
				return Call.error("E100201");
			}
		}
		d.smsCode = null; // a code serves once
		second.smsCode = null;
		return Call.ok(null);
	}

	/**
	 * A photo review asked for (approveZjzp: the licence photos; approveDszp: the damage form):
	 * passed at once ("1") when the server holds a record of every party's licence (approveZjzp:
	 * the accounts' licences and the driving licences of zxbh.json) or vehicle (approveDszp: the
	 * accounts' vehicles and the vehicle licences of zxbh.json); else it goes to a person's review
	 * ("0"), kept with the accident.
	 */
	private static JsonObject review(Call c, String jbbh, String owner) {
		boolean licence = c.path.endsWith("Zjzp");
		Set<String> held = new HashSet<String>();
		for (JsonObject r : StubServer.state.records(licence ? "drvs" : "vehs")) {
			held.add(String.valueOf(str(r.get(licence ? "sfzmhm" : "hphm"))).toUpperCase());
		}
		JsonElement file = StubServer.dataFiles.read("/m/processing/search/zxbh");
		for (JsonElement e : file != null && file.isJsonArray() ? file.getAsJsonArray() : new JsonArray()) {
			held.add(String.valueOf(str(e.getAsJsonObject().get(licence ? "sfzmhm" : "hphm"))).toUpperCase());
		}
		JsonObject a = accident(jbbh, owner);
		if (a == null) {
			return Call.error("C100008");
		}
		String answer = "1";
		for (JsonElement e : a.has("ryxx") ? a.getAsJsonArray("ryxx") : new JsonArray()) {
			if (!held.contains(String.valueOf(str(e.getAsJsonObject().get(licence ? "sfzmhm" : "hphm"))).toUpperCase())) {
				answer = "0";
			}
		}
		JsonObject r = new JsonObject();
		r.addProperty("id", String.valueOf(StubServer.state.nextId()));
		r.addProperty("jbbh", jbbh);
		r.addProperty("path", c.path);
		r.addProperty("owner", owner);
		r.addProperty("answer", answer);
		StubServer.state.records("accidents").add(r);
		System.out.println("[stub-server] kept accidents record " + r);
		return Call.ok(new JsonPrimitive(answer));
	}

	/**
	 * A photo review's status (ApprovePhotoResult): under review (0, 审核中) the first time it is
	 * asked after the photos went to a person, then the result: passed (1) with the accident's last
	 * photo of that type, or refused (2) when none was kept; passed at once: 1. With no photo of
	 * that type sent for the accident: the data file's answer.
	 */
	private static Object reviewStatus(Call c, String jbbh, String approve, String tplx) {
		JsonArray mine = kept(jbbh);
		JsonObject asked = last(mine, approve);
		JsonObject photo = null;
		for (JsonElement e : mine) {
			if (tplx.equals(str(e.getAsJsonObject().get("tplx"))) && e.getAsJsonObject().has("files")) {
				photo = e.getAsJsonObject();
			}
		}
		if (asked == null) {
			return null;
		}
		JsonObject o = new JsonObject();
		if ("0".equals(str(asked.get("answer"))) && !asked.has("asked")) {
			asked.addProperty("asked", "1");
			o.addProperty("status", "0");
			o.addProperty("info", "照片审核中，请稍等");
			return Call.ok(o);
		}
		o.addProperty("status", photo != null ? "1" : "2");
		o.addProperty("info", photo != null ? "照片审核通过" : "照片审核不通过，请重新拍摄上传");
		JsonArray result = new JsonArray();
		JsonObject item = new JsonObject();
		item.addProperty("type", photo != null ? "1" : "0");
		item.addProperty("tplx", tplx);
		item.addProperty("photourl", photo == null ? "" : StubServer.baseUrl + "/kept/" + str(photo.get("owner")) + "/"
				+ str(photo.getAsJsonArray("files").get(0).getAsJsonObject().get("name")));
		result.add(item);
		o.add("result", result);
		return Call.ok(o);
	}

	private static String str(JsonElement e) {
		return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
	}
}
