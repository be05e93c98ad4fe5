package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: the records the
 * app submits (bindings of vehicles and licences, appointments, applications, feedback, accident
 * reports and photos, addresses, ...). They are kept while the server runs, per account (or per
 * device before a login), and listed back by the matching queries after the records of the query's
 * data file (stubs/server/data). A record is the submitted data object plus id, xh, sqsj and zt.
 * A replacement's check (checkStatus) names only the account's bound car asked.
 */
final class Records {

	private enum Op {
		ADD, REMOVE, LIST, FIRST, PARTIES, CONCLUSION, CLAIM, SUMMARY, TRUTH, CASES, PHOTO, LICENCE
	}

	private static final Map<String, Object[]> TABLE = new HashMap<String, Object[]>();

	private static void on(String collection, Op op, String... paths) {
		for (String p : paths) {
			TABLE.put(p, new Object[] {collection, op});
		}
	}

	static {
		on("vehs", Op.ADD, "/m/userinfo/bind/veh");
		on("vehs", Op.REMOVE, "/m/userinfo/unbind/veh");
		on("vehs", Op.LIST, "/m/userinfo/vehs", "/m/userinfo/vehoptions");
		on("vehs", Op.FIRST, "/m/userinfo/vehdetail", "/m/userinfo/checkbefore/veh");
		on("drvs", Op.ADD, "/m/userinfo/bind/drv");
		on("drvs", Op.REMOVE, "/m/userinfo/unbind/drv");
		on("drvs", Op.FIRST, "/m/userinfo/drvdetail", "/m/userinfo/checkbefore/drv");
		// 挂靠 (vehicles and drivers anchored to a transport company)
		on("linkvehs", Op.ADD, "/m/userinfo/link/veh");
		on("linkvehs", Op.REMOVE, "/m/userinfo/unlink");
		on("linkvehs", Op.LIST, "/m/userinfo/linkvehs");
		on("linkdrvs", Op.ADD, "/m/userinfo/link/drv");
		on("linkdrvs", Op.REMOVE, "/m/userinfo/unlink/drv");
		on("linkdrvs", Op.LIST, "/m/userinfo/linkdrvs");
		on("feedback", Op.ADD, "/m/cms/saveFeedBack");
		on("feedback", Op.LIST, "/m/cms/userFeedBack");
		on("address", Op.ADD, "/m/useraddress/saveaddress");
		on("address", Op.REMOVE, "/m/useraddress/deladdress");
		on("address", Op.LIST, "/m/useraddress/list");
		on("exam", Op.ADD, "/m/yy/saveDrvYy", "/m/bdyy/saveKsyy", "/m/ydyy/saveKsyy");
		on("exam", Op.REMOVE, "/m/qxyy/saveDrvQxyy", "/m/qxyy/yd/saveDrvQxyy");
		on("exam", Op.LIST, "/m/qxyy/initQxyyQuery");
		on("exam", Op.LIST, "/m/bdyy/index", "/m/ydyy/index"); // the booking index's yyResult
		on("inspection", Op.ADD, "/m/vehNsyy/saveReservationInfo");
		on("inspection", Op.REMOVE, "/m/vehNsyy/cancelReservation");
		on("inspection", Op.LIST, "/m/vehNsyy/listResvInfo");
		on("plates", Op.ADD, "/m/appvehhpxh/yy/saveXnyHpyy");
		on("plates", Op.LIST, "/m/appvehhpxh/yy/getHpyyResultList");
		on("applications", Op.ADD, "/m/hz/saveClhz", "/m/hz/saveQmhz", "/m/hz/saveShhz", "/m/hz/saveYsbz",
				"/m/yq/saveYqhz", "/m/yq/saveYqstzm", "/m/vehBhl/cert/saveflows", "/m/vehBhl/cert/saveinsure",
				"/m/vehBhl/numberPlate/saveflows", "/m/vehBhl/travelCard/saveflows", "/m/appvehxh/saveInfo",
				"/m/appshvehxh/saveInfo", "/m/appvehhpxh/saveInfo", "/m/userinfo/saveTjzp");
		on("applications", Op.LIST, "/m/process/getProcessList");
		on("applications", Op.PHOTO, "/m/userinfo/initTjzp");
		on("drvs", Op.LICENCE, "/m/hz/initQmhz", "/m/hz/initShhz", "/m/hz/initYsbz", "/m/hz/initClhz", "/m/yq/initYqhz", "/m/yq/initYqsy",
				"/m/yq/initYqstzm");
		on("accidents", Op.ADD, "/m/processing/save/accidentClientBasicInfo", "/m/processing/save/clientHumanInfo",
				"/m/processing/save/sgtp", "/m/processing/save/xctp",
				"/m/processing/save/signature", "/m/processing/save/selfsignature", "/m/processing/save/chooseClfs",
				"/m/processing/save/chooseyzfs", "/m/processing/save/policeProcessAccidentMethod",
				"/m/processing/save/sendYcrd", "/m/processing/save/sendZxxs", "/m/processing/search/humanInfo",
				"/m/processing/save/point", "/m/processing/send/approveAccidentReportPhoto");
		on("accidents", Op.CASES, "/m/processing/search/accidentclientlist");
		on("accidents", Op.PARTIES, "/m/processing/search/ryxxtmp");
		on("accidents", Op.SUMMARY, "/m/processing/search/zxxsDzxx");
		on("accidents", Op.CONCLUSION, "/m/processing/search/rdxx");
		on("accidents", Op.CLAIM, "/m/processing/search/insurancestatus");
		on("accidents", Op.TRUTH, "/m/processing/search/accidenttruth");
		on("claims", Op.ADD, "/m/processing/send/bankcard");
	}

	/** The operation types (营运类型) an anchoring application posts as yylx, by the app's codes and names. */
	private static final Map<String, String> YYLX = Map.of("B", "公路客运", "C", "公交客运", "D", "出租客运", "E", "旅游客运",
			"F", "货运", "R", "危险品运输", "Q", "校车");

	private Records() {
	}

	static JsonObject route(Call c) {
		if (c.path.matches("/m/userinfo/(update/(drv|alldrv|allveh)|linktranspcorps)")) {
			return userinfo(c);
		}
		State s = StubServer.state;
		String owner = c.session.user != null ? c.session.user : "device:" + c.deviceId;
		JsonElement status = c.path.matches("/m/vehBhl/\\w+/checkStatus") ? StubServer.dataFiles.read(c.path) : null;
		if (status != null && status.isJsonObject()) {
			// a replacement's check: its vehicle (veh, and its plate and dates at the top) is the account's bound car asked (xh), else none
			JsonObject o = status.getAsJsonObject();
			JsonObject car = null;
			synchronized (s) {
				for (JsonElement v : owned(s, "vehs", owner)) {
					if (str(v.getAsJsonObject().get("xh")) != null && str(v.getAsJsonObject().get("xh")).equals(c.get("xh"))) {
						car = v.getAsJsonObject();
					}
				}
			}
			for (String k : new String[] {"veh", "xh", "hphm", "hpzl", "hpzlStr", "yxqz", "yqjyqzbfqz", "qzbfqz", "zt", "ztStr"}) {
				JsonElement own = car == null ? null : "veh".equals(k) ? car : car.get(k);
				if (o.has(k)) {
					o.remove(k);
					if (own != null) {
						o.add(k, own);
					}
				}
			}
			return Call.ok(status);
		}
		Object[] entry = TABLE.get(c.path);
		if (entry == null) {
			return null;
		}
		String collection = (String) entry[0];
		synchronized (s) {
			switch ((Op) entry[1]) {
			case ADD: {
				JsonObject r = c.dataObject().deepCopy();
				long id = s.nextId();
				r.addProperty("id", String.valueOf(id));
				if (!r.has("xh")) {
					r.addProperty("xh", String.valueOf(id));
				}
				r.addProperty("sqsj", State.now());
				if ("feedback".equals(collection)) {
					r.addProperty("fksj", State.now());
					// not replied yet (zt 1: replied, hfnr)
					r.addProperty("zt", "0");
				}
				State.User u = c.session.user != null ? s.users.get(c.session.user) : null;
				if (c.path.startsWith("/m/hz/") || c.path.startsWith("/m/yq/")) {
					// a licence application names the account's bound licence and its person (none bound: refused)
					JsonArray drvs = owned(s, "drvs", owner);
					if (drvs.size() == 0) {
						return Call.error("B100504");
					}
					for (String k : new String[] {"sfzmhm", "xm", "dabh"}) {
						r.add(k, drvs.get(0).getAsJsonObject().get(k));
					}
				}
				if ("address".equals(collection) && u != null && !r.has("sjrxm")) {
					// the app sends no recipient (UASaveParam): the account's name and phone
					r.addProperty("sjrxm", u.xm);
					r.addProperty("sjrsjh", u.sjhm);
				}
				if (("vehs".equals(collection) || "drvs".equals(collection)) && u != null) {
					Accounts.bound(u, collection, r); // a car or licence bound: its registry row's, the account's owner and phone
				}
				if ("exam".equals(collection) && c.path.endsWith("/saveKsyy")) {
					Exams.fill(c, owner, u, r);
				}
				if (!r.has("zt")) {
					r.addProperty("zt", "1");
				}
				r.addProperty("path", c.path);
				r.addProperty("owner", owner);
				if ("address".equals(collection)) {
					// a new address's sxh is its record id
					String sxh = str(r.get("sxh"));
					if (sxh == null || sxh.isEmpty()) {
						r.addProperty("sxh", String.valueOf(id));
					}
					// an edited address (its sxh) replaces the kept one; a new default leaves the others plain
					for (Iterator<JsonObject> it = s.records(collection).iterator(); it.hasNext();) {
						JsonObject o = it.next();
						if (owner.equals(str(o.get("owner"))) && sxh != null && sxh.equals(str(o.get("sxh")))) {
							it.remove();
						} else if (owner.equals(str(o.get("owner"))) && "1".equals(str(r.get("mrdz")))) {
							o.addProperty("mrdz", "0");
						}
					}
				}
				if ("linkvehs".equals(collection) || "linkdrvs".equals(collection)) {
					// an application to anchor a vehicle or licence: pending (gkshzt 0) with the unit chosen
					// (linktranspcorps by qybh) and the operation type posted, in place of the account's row of the same xh
					r.addProperty("gkshzt", "0");
					r.addProperty("yylxStr", YYLX.get(String.valueOf(str(r.get("yylx")))));
					JsonElement corps = StubServer.dataFiles.read("/m/userinfo/linktranspcorps");
					for (JsonElement e : corps != null && corps.isJsonArray() ? corps.getAsJsonArray() : new JsonArray()) {
						if (str(r.get("qybh")) != null && str(r.get("qybh")).equals(str(e.getAsJsonObject().get("qybh")))) {
							r.add("dwmc", e.getAsJsonObject().get("dwmc"));
						}
					}
					for (Iterator<JsonObject> it = s.records(collection).iterator(); it.hasNext();) {
						JsonObject o = it.next();
						if (owner.equals(str(o.get("owner"))) && str(o.get("xh")) != null && str(o.get("xh")).equals(str(r.get("xh")))) {
							for (String k : o.keySet()) {
								if (!r.has(k)) {
									r.add(k, o.get(k));
								}
							}
							it.remove();
						}
					}
				}
				if ("inspection".equals(collection)) {
					// listed back in NsyyListResvInfoResult's upper-case names: booked (ZT 1), not yet
					// inspected (JYBJ 0)
					for (String k : new ArrayList<String>(r.keySet())) {
						r.add(k.toUpperCase(), r.get(k));
					}
					r.addProperty("JYBJ", "0");
					// what the booking names: its station (jczbh, resvStations), its slot (yysd = the time's
					// sdxh, stationAvalTime) and an appointment code made from the record's id
					inspection(r, "/m/vehNsyy/resvStations", "jczbh", str(r.get("jczbh")));
					inspection(r, "/m/vehNsyy/stationAvalTime", "sdxh", str(r.get("yysd")));
					r.addProperty("YYM", String.format("%06X", (id * 2654435761L) & 0xFFFFFF));
				}
				if (c.packet != null && !c.packet.files.isEmpty()) {
					JsonArray files = new JsonArray();
					for (PacketCodec.Attachment a : c.packet.files) {
						JsonObject f = new JsonObject();
						f.addProperty("name", a.name);
						f.addProperty("size", a.bytes.length);
						files.add(f);
						Pictures.keep(owner + "/" + a.name, a.bytes);
					}
					r.add("files", files);
					if ("feedback".equals(collection)) {
						// the feedback's picture (wttp1), served back from what was kept
						r.addProperty("wttp1", StubServer.baseUrl + "/kept/" + owner + "/" + c.packet.files.get(0).name);
					}
				}
				String lsh = c.path.startsWith("/m/vehBhl/") && c.path.endsWith("/saveflows") ? replacement(r, c.path, id) : null;
				for (Iterator<JsonObject> it = s.records(collection).iterator(); lsh != null && it.hasNext();) {
					// the insurance step (saveinsure) of this vehicle's certificate application joins it
					JsonObject o = it.next();
					if (owner.equals(str(o.get("owner"))) && "/m/vehBhl/cert/saveinsure".equals(str(o.get("path")))
							&& str(o.get("xh")) != null && str(o.get("xh")).equals(str(r.get("jdcxh")))) {
						for (String k : new String[] {"sxrq", "zzrq", "files"}) {
							if (o.has(k)) {
								r.add(k, o.get(k));
							}
						}
						it.remove();
					}
				}
				if ("/m/userinfo/saveTjzp".equals(c.path)) {
					// a licence photo in 业务进度 as its upload page shows it: its number, business and state
					r.add("wwlsh", r.get("xh"));
					r.addProperty("ywmc", "上传驾驶证照片");
					r.addProperty("ywztStr", "已提交，待审核");
				}
				s.records(collection).add(r);
				System.out.println("[stub-server] kept " + collection + " record " + r);
				if (lsh != null) {
					return Call.ok(new JsonPrimitive(lsh));
				}
				if ("/m/userinfo/saveTjzp".equals(c.path)) {
					return photoCheck(s, owner);
				}
				if ("claims".equals(collection)) {
					JsonElement claim = claim(owned(s, collection, owner), str(r.get("jbbh")), str(r.get("sfzmhm")), owner);
					return claim == null ? Call.error("C100008") : Call.ok(claim);
				}
				if ("/m/processing/save/point".equals(c.path)) {
					return Call.ok(point(r, id));
				}
				JsonElement answer = StubServer.dataFiles.read(c.path); // an action's data file is its answer (e.g. saveInfo's next step)
				if (answer == null && (c.path.startsWith("/m/hz/") || c.path.startsWith("/m/yq/"))) {
					answer = r.get("xh"); // else a licence application's answer is its number (受理编号)
				}
				if (answer == null && c.path.endsWith("/saveKsyy")) {
					answer = r.get("wwlsh"); // an exam booking's answer is its booking number
				}
				return Call.ok(answer);
			}
			case REMOVE: {
				JsonObject key = c.dataObject();
				int removed = 0;
				for (Iterator<JsonObject> it = s.records(collection).iterator(); it.hasNext();) {
					JsonObject r = it.next();
					if (owner.equals(str(r.get("owner"))) && matches(r, key)) {
						if ("inspection".equals(collection)) {
							r.addProperty("ZT", "-1"); // a cancelled inspection booking stays, listed as cancelled
						} else {
							it.remove();
						}
						removed++;
					}
				}
				System.out.println("[stub-server] removed " + removed + " " + collection + " record(s)");
				return Call.ok(null);
			}
			case FIRST: {
				// the record the request names (e.g. by hpzl and hphm), else the first
				JsonArray mine = owned(s, collection, owner);
				for (JsonElement r : mine) {
					if (matches(r.getAsJsonObject(), c.dataObject())) {
						return Call.ok(r);
					}
				}
				return mine.size() == 0 ? Call.error("C100008") : Call.ok(mine.get(0));
			}
			case CLAIM: {
				JsonElement claim = claim(owned(s, "claims", owner), str(c.dataObject().get("jbbh")), str(c.dataObject().get("sfzmhm")), owner);
				return claim == null ? Call.error("C100008") : Call.ok(claim);
			}
			case CONCLUSION: {
				JsonArray mine = ofAccident(s, owner, str(c.dataObject().get("jbbh")));
				return mine == null ? Call.error("C100008") : Call.ok(conclusion(c, mine));
			}
			case PARTIES: {
				JsonArray mine = ofAccident(s, owner, str(c.dataObject().get("jbbh")));
				JsonElement accident = mine == null ? null : parties(StubServer.dataFiles.read(c.path), mine, str(c.dataObject().get("jbbh")));
				return accident == null ? Call.error("C100008") : Call.ok(accident);
			}
			case SUMMARY: {
				JsonArray mine = ofAccident(s, owner, str(c.dataObject().get("jbbh")));
				JsonElement summary = mine == null ? null : summary(StubServer.dataFiles.read(c.path), mine, str(c.dataObject().get("jbbh")));
				return summary == null ? Call.error("C100008") : Call.ok(summary);
			}
			case PHOTO:
				return photoCheck(s, owner);
			case LICENCE: {
				// a licence business's index: the account's bound licence as its drv (over the file's, as the home index's)
				JsonArray drvs = owned(s, collection, owner);
				JsonElement file = StubServer.dataFiles.read(c.path);
				if (drvs.size() == 0 || file == null || !file.isJsonObject()) {
					return Call.error("B100504");
				}
				JsonObject o = file.getAsJsonObject();
				JsonObject drv = Accounts.over(o.has("drv") ? o.getAsJsonObject("drv") : new JsonObject(), collection, drvs.get(0).getAsJsonObject());
				o.add("drv", drv);
				o.add("sfzmhm", drv.get("sfzmhm"));
				if (o.has("zjcx2")) {
					o.add("zjcx2", drv.get("zjcx")); // the class held (超龄换证's 原准驾车型): the licence's
				}
				return Call.ok(o);
			}
			case TRUTH: {
				JsonArray mine = ofAccident(s, owner, str(c.dataObject().get("jbbh")));
				return mine == null ? Call.error("C100008") : Call.ok(truth(StubServer.dataFiles.read(c.path), mine, str(c.dataObject().get("jbbh"))));
			}
			case CASES:
				return Call.ok(DataFiles.page(c, cases(rowsOf(StubServer.dataFiles.read(c.path), owner), owned(s, collection, owner))));
			default:
				return Call.ok(listed(c, collection, owner));
			}
		}
	}

	/**
	 * The licence photo check (initTjzp, IDrvPhotoCheckResult) of its data file: the account's name,
	 * the data file's flows of the account (sfzmhm) and each photo it submitted (saveTjzp) as a flow.
	 */
	private static JsonObject photoCheck(State s, String owner) {
		State.User u = s.users.get(owner);
		if (u == null) {
			return Call.error("E100000");
		}
		JsonObject check = StubServer.dataFiles.read("/m/userinfo/initTjzp").getAsJsonObject();
		check.addProperty("xm", u.xm);
		JsonArray flows = rowsOf(check.get("flows"), owner);
		for (JsonElement e : owned(s, "applications", owner)) {
			JsonObject r = e.getAsJsonObject();
			if ("/m/userinfo/saveTjzp".equals(str(r.get("path")))) {
				JsonObject flow = new JsonObject();
				flow.add("wwlsh", r.get("xh"));
				flow.add("sqsj", r.get("sqsj"));
				flow.addProperty("sfzmhm", owner);
				flow.addProperty("ywzt", "已提交，待审核");
				flows.add(flow);
			}
		}
		check.add("flows", flows);
		return Call.ok(check);
	}

	/**
	 * The data file's records, then the submitted ones of this owner. When the answer is an object
	 * holding the list (e.g. GetProcessListResult's pros), its data file gives the object and the
	 * records go into its first list.
	 */
	private static JsonElement listed(Call c, String collection, String owner) {
		JsonElement file = StubServer.dataFiles.read(c.path);
		JsonArray mine = "linkvehs".equals(collection) ? bound(StubServer.state, owner) : owned(StubServer.state, collection, owner);
		if (file != null && file.isJsonObject()) {
			JsonArray rows = new JsonArray();
			for (String k : file.getAsJsonObject().keySet()) {
				if (file.getAsJsonObject().get(k).isJsonArray()) {
					rows = rowsOf(file.getAsJsonObject().get(k), owner);
					rows.addAll(mine);
					file.getAsJsonObject().add(k, rows);
					break;
				}
			}
			// its applicant (the cancel query's name, phone and booking asked): the account's own, else none
			State.User u = StubServer.state.users.get(owner);
			String wwlsh = "";
			for (JsonElement r : rows) {
				wwlsh = String.valueOf(str(r.getAsJsonObject().get("wwlsh"))).equals(c.get("wwlsh")) ? c.get("wwlsh") : wwlsh;
			}
			for (String[] f : new String[][] {{"xm", u != null ? u.xm : ""}, {"sjhm", u != null ? u.sjhm : ""}, {"wwlsh", wwlsh}}) {
				if (file.getAsJsonObject().has(f[0])) {
					file.getAsJsonObject().addProperty(f[0], f[1]);
				}
			}
			return file;
		}
		JsonArray out = new JsonArray();
		if (file != null && file.isJsonArray()) {
			out.addAll(rowsOf(file, owner));
		}
		out.addAll(mine);
		for (Iterator<JsonElement> it = out.iterator(); "inspection".equals(collection) && it.hasNext();) {
			// an inspection's bookings: those of the car asked (hphm, hpzl)
			JsonObject o = it.next().getAsJsonObject();
			if (c.first("hphm") != null && !c.first("hphm").equals(str(o.get("HPHM")))
					|| c.first("hpzl") != null && !c.first("hpzl").equals(str(o.get("HPZL")))) {
				it.remove();
			}
		}
		return DataFiles.page(c, out);
	}

	/** The anchored page's vehicles: the account's bound ones, each with its anchoring (its linkvehs row of that plate and type). */
	private static JsonArray bound(State s, String owner) {
		JsonArray out = new JsonArray();
		for (JsonElement v : owned(s, "vehs", owner)) {
			JsonObject row = new JsonObject();
			for (String k : new String[] {"hphm", "hpzl", "hpzlStr", "xh", "qybh", "dwmc", "yylxStr", "gkshzt"}) {
				row.addProperty(k, v.getAsJsonObject().has(k) ? str(v.getAsJsonObject().get(k)) : "");
			}
			for (JsonElement l : owned(s, "linkvehs", owner)) {
				JsonObject link = l.getAsJsonObject();
				if (String.valueOf(str(link.get("hphm"))).equals(str(row.get("hphm"))) && String.valueOf(str(link.get("hpzl"))).equals(str(row.get("hpzl")))) {
					row = link;
				}
			}
			out.add(row);
		}
		return out;
	}

	/** Copies of the data file's rows (a list) of the person owner (their sfzmhm). */
	static JsonArray rowsOf(JsonElement rows, String owner) {
		JsonArray out = new JsonArray();
		for (JsonElement e : rows != null && rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray()) {
			if (owner.equals(str(e.getAsJsonObject().get("sfzmhm")))) {
				out.add(e.getAsJsonObject().deepCopy());
			}
		}
		return out;
	}

	/**
	 * The insurance claim of the accident jbbh and party sfzmhm (its row in the data file
	 * insurancestatus, an object or a list, whose dsrxx names them; the party must be the account
	 * owner; null when none); once a bank card was sent for it, the claim holds the last card sent
	 * for that accident (bank, number, holder, phone) and stands reported (clzt 1).
	 */
	private static JsonElement claim(JsonArray cards, String jbbh, String sfzmhm, String owner) {
		JsonElement file = StubServer.dataFiles.read("/m/processing/search/insurancestatus");
		JsonArray rows = file != null && file.isJsonArray() ? file.getAsJsonArray() : new JsonArray();
		if (file != null && file.isJsonObject()) {
			rows.add(file);
		}
		JsonObject o = null;
		for (JsonElement e : rows) {
			JsonObject d = e.getAsJsonObject().getAsJsonObject("dsrxx");
			if (d != null && jbbh != null && jbbh.equals(str(d.get("jbbh"))) && owner.equals(str(d.get("sfzmhm")))
					&& (sfzmhm == null || owner.equals(sfzmhm))) {
				o = e.getAsJsonObject();
			}
		}
		for (Iterator<JsonElement> it = cards.iterator(); it.hasNext();) {
			if (!String.valueOf(jbbh).equals(str(it.next().getAsJsonObject().get("jbbh")))) {
				it.remove();
			}
		}
		if (o == null || cards.size() == 0) {
			return o;
		}
		JsonObject card = cards.get(cards.size() - 1).getAsJsonObject();
		if (!o.has("yhzhxx")) {
			o.add("yhzhxx", new JsonObject());
		}
		for (String k : new String[] {"yhkh", "yhzhm", "yhmc"}) {
			o.getAsJsonObject("yhzhxx").add(k, card.get(k));
		}
		o.getAsJsonObject("yhzhxx").add("sjhm", card.get("jdcsjhm"));
		if (o.has("dsrxx") && "0".equals(str(o.getAsJsonObject("dsrxx").get("clzt")))) {
			o.getAsJsonObject("dsrxx").addProperty("clzt", "1");
			o.getAsJsonObject("dsrxx").addProperty("clztmc", "已报案");
		}
		return o;
	}

	/**
	 * The police's remote conclusion of the data file for the accident asked (its records); a refusal
	 * (status 99) whose photos were all taken again (xctp of their tplx) after its last signatures
	 * goes back for checking (status 3).
	 */
	private static JsonElement conclusion(Call c, JsonArray mine) {
		JsonElement file = StubServer.dataFiles.read(c.path);
		if (file == null || !file.isJsonObject() || !"99".equals(str(file.getAsJsonObject().get("status")))) {
			return file;
		}
		long signed = -1;
		Map<String, Long> taken = new HashMap<String, Long>();
		for (JsonElement e : mine) {
			JsonObject r = e.getAsJsonObject();
			long id = Long.parseLong(str(r.get("id")));
			if (String.valueOf(str(r.get("path"))).matches("/m/processing/save/(self)?signature")) {
				signed = id;
			} else if ("/m/processing/save/xctp".equals(str(r.get("path")))) {
				taken.put(str(r.get("tplx")), id);
			}
		}
		if (signed < 0 || !file.getAsJsonObject().has("photolist")) {
			return file;
		}
		for (JsonElement p : file.getAsJsonObject().getAsJsonArray("photolist")) {
			Long id = taken.get(str(p.getAsJsonObject().get("tplx")));
			if (id == null || id < signed) {
				return file;
			}
		}
		file.getAsJsonObject().addProperty("status", "3");
		file.getAsJsonObject().addProperty("result", "照片已重新上传，交警在线认定中 请稍等");
		file.getAsJsonObject().remove("photolist");
		return file;
	}

	/**
	 * The SMS check's summary (zxxsDzxx) of the accident (ryxxtmp with what was submitted, the time
	 * and place as last written for the agreement): time, place and both plates, both parties' names
	 * and phones (none given: empty); the data file gives the rest; null when the accident is unknown.
	 */
	private static JsonElement summary(JsonElement file, JsonArray mine, String jbbh) {
		JsonElement accident = parties(StubServer.dataFiles.read("/m/processing/search/ryxxtmp"), mine, jbbh);
		if (file == null || !file.isJsonObject() || accident == null) {
			return accident == null ? null : file;
		}
		JsonObject a = accident.getAsJsonObject();
		JsonArray people = a.has("ryxx") ? a.getAsJsonArray("ryxx") : new JsonArray();
		JsonObject none = new JsonObject();
		for (String k : new String[] {"xm", "sjhm", "hphm"}) {
			none.addProperty(k, "");
		}
		while (people.size() < 2) {
			people.add(none);
		}
		for (JsonElement e : mine) {
			// the time and place last written into the agreement's details (sendZxxs) for this accident
			JsonObject r = e.getAsJsonObject();
			if ("/m/processing/save/sendZxxs".equals(str(r.get("path"))) && String.valueOf(str(a.get("jbbh"))).equals(str(r.get("jbbh")))) {
				for (String k : new String[] {"sgfssj", "sgdd"}) {
					if (r.has(k)) {
						a.add(k, r.get(k));
					}
				}
			}
		}
		file.getAsJsonObject().addProperty("sgxx", str(a.get("sgfssj")) + " " + str(a.get("sgdd")) + " "
				+ str(people.get(0).getAsJsonObject().get("hphm")) + "与" + str(people.get(1).getAsJsonObject().get("hphm"))
				+ "发生交通事故");
		for (int i = 0; i < 2; i++) {
			file.getAsJsonObject().add(i == 0 ? "bfxm" : "dfxm", people.get(i).getAsJsonObject().get("xm"));
			file.getAsJsonObject().add(i == 0 ? "bfsjhm" : "dfsjhm", people.get(i).getAsJsonObject().get("sjhm"));
		}
		return file;
	}

	/**
	 * The facts (sgss) and duties (zrtjjg) the police confirm, written from the accident (jbbh) as
	 * last submitted for it (sendYcrd): time, weather, place, parties, their violations and duties.
	 * The data file names the weather (tqmc) and duty (sgzrmc) codes and gives the mediation (tjjg);
	 * only its code tables stand when nothing was submitted for this accident.
	 */
	private static JsonElement truth(JsonElement file, JsonArray mine, String jbbh) {
		JsonObject a = null;
		for (JsonElement e : mine) {
			JsonObject r = e.getAsJsonObject();
			if ("/m/processing/save/sendYcrd".equals(str(r.get("path"))) && jbbh != null && jbbh.equals(str(r.get("jbbh")))) {
				a = r;
			}
		}
		if (file == null || !file.isJsonObject()) {
			return file;
		}
		JsonObject o = file.getAsJsonObject();
		if (a == null || !a.has("ryxx")) {
			for (String k : new String[] {"sgss", "zrtjjg", "tjjg"}) {
				o.remove(k);
			}
			return o;
		}
		String t = String.valueOf(str(a.get("sgfssj")));
		if (t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}.*")) {
			t = t.substring(0, 4) + "年" + t.substring(5, 7) + "月" + t.substring(8, 10) + "日" + t.substring(11, 13) + "时" + t.substring(14, 16) + "分";
		}
		String tq = o.has("tqmc") ? str(o.getAsJsonObject("tqmc").get(String.valueOf(str(a.get("tq"))))) : null;
		StringBuilder facts = new StringBuilder(t + "，" + (tq != null ? "天气" + tq + "，" : "") + "在" + str(a.get("sgdd")) + "，");
		StringBuilder acts = new StringBuilder();
		StringBuilder duties = new StringBuilder();
		for (JsonElement e : a.getAsJsonArray("ryxx")) {
			JsonObject p = e.getAsJsonObject();
			String who = str(p.get("xm")) != null && !str(p.get("xm")).isEmpty() ? str(p.get("xm")) : "当事人" + str(p.get("rybh"));
			facts.append(facts.charAt(facts.length() - 1) == '，' ? "" : "与").append(who);
			if (str(p.get("sfzmhm")) != null && !str(p.get("sfzmhm")).isEmpty()) {
				facts.append("（").append(str(p.get("sfzmhm"))).append("）");
			}
			if (str(p.get("hphm")) != null && !str(p.get("hphm")).isEmpty()) {
				facts.append("驾驶").append(str(p.get("hphm")));
			}
			for (String k : new String[] {"wfxwEntity", "wftkEntity"}) {
				if (p.has(k) && p.get(k).isJsonObject() && str(p.getAsJsonObject(k).get("dmmc")) != null) {
					acts.append(who).append("有").append(str(p.getAsJsonObject(k).get("dmmc"))).append("的违法行为。");
				}
			}
			String zr = o.has("sgzrmc") ? str(o.getAsJsonObject("sgzrmc").get(String.valueOf(str(p.get("sgzr"))))) : null;
			duties.append(duties.length() > 0 ? "，" : "").append(who).append(zr != null ? zr : "责任未定");
		}
		JsonObject out = new JsonObject();
		out.addProperty("sgss", facts + "发生交通事故。" + acts);
		out.addProperty("zrtjjg", duties + "。" + (o.has("tjjg") ? str(o.get("tjjg")) : ""));
		return out;
	}

	/**
	 * A new accident placed on the map (save/point): the data file's answer with the accident's own
	 * number (jbbh: the data file's area prefix, the date and the record id) and time (sgfssj: the
	 * one sent, else the time it was saved), both kept in the record.
	 */
	private static JsonElement point(JsonObject r, long id) {
		JsonElement file = StubServer.dataFiles.read("/m/processing/save/point");
		JsonObject o = file != null && file.isJsonObject() ? file.getAsJsonObject() : new JsonObject();
		String area = str(o.get("jbbh")) != null && str(o.get("jbbh")).length() >= 6 ? str(o.get("jbbh")).substring(0, 6) : "440100";
		Date now = new Date();
		r.addProperty("jbbh", area + new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", id % 10000));
		if (str(r.get("sgfssj")) == null || str(r.get("sgfssj")).isEmpty()) {
			r.addProperty("sgfssj", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
		}
		o.add("jbbh", r.get("jbbh"));
		o.add("sgfssj", r.get("sgfssj"));
		r.add("sfshxczp", o.get("sfshxczp"));
		return o;
	}

	/** The data file's accidents by their number (jbbh), in the file's order. */
	static Map<String, JsonObject> byNumber(JsonElement file) {
		Map<String, JsonObject> byNumber = new LinkedHashMap<String, JsonObject>();
		for (JsonElement e : file != null && file.isJsonArray() ? file.getAsJsonArray() : new JsonArray()) {
			byNumber.put(str(e.getAsJsonObject().get("jbbh")), e.getAsJsonObject());
		}
		return byNumber;
	}

	/**
	 * The police's collected records: the data file's accidents of the account, then each accident
	 * kept (by jbbh) once, with its time, place and way of handling (clfs) and the status (lcbz) its
	 * last step reached: placed (01), site photos (03), parties or facts collected (07, or 23 for a
	 * written confirmation, clfs 4), signed or confirmation uploaded (99). A kept one replaces a file
	 * row of the same jbbh.
	 */
	private static JsonArray cases(JsonElement file, JsonArray mine) {
		Map<String, JsonObject> byNumber = byNumber(file);
		for (JsonElement e : mine) {
			JsonObject r = e.getAsJsonObject();
			String jbbh = str(r.get("jbbh"));
			if (jbbh == null || jbbh.isEmpty()) {
				continue;
			}
			JsonObject a = "/m/processing/save/point".equals(str(r.get("path"))) || !byNumber.containsKey(jbbh) ? new JsonObject() : byNumber.get(jbbh);
			a.addProperty("jbbh", jbbh);
			for (String k : new String[] {"sgfssj", "sgdd", "clfs", "sfshxczp"}) {
				if (str(r.get(k)) != null && !str(r.get(k)).isEmpty()) {
					a.add(k, r.get(k));
				}
			}
			String path = str(r.get("path"));
			String step = path.endsWith("/point") ? "01" : path.endsWith("/signature") || path.endsWith("/approveAccidentReportPhoto") ? "99"
					: path.endsWith("/xctp") && String.valueOf(str(r.get("tplx"))).matches("0[1-3]|1[1-3]") ? "03"
					: path.matches(".*/(humanInfo|sendYcrd|sendZxxs)") ? "4".equals(str(a.get("clfs"))) ? "23" : "07" : null;
			if (step != null && !"99".equals(str(a.get("lcbz")))) {
				a.addProperty("lcbz", step);
				a.addProperty("lcbzmc", "01".equals(step) ? "待上传现场照片" : "03".equals(step) ? "待选择处理方式"
						: "07".equals(step) ? "待确认事故事实" : "23".equals(step) ? "待上传书面确认" : "已办结");
			}
			byNumber.remove(jbbh);
			byNumber.put(jbbh, a);
		}
		JsonArray out = new JsonArray();
		for (JsonObject a : byNumber.values()) {
			out.add(a);
		}
		return out;
	}

	/**
	 * The accident asked (ryxxtmp): the data file's accident of its number (a list, each accident
	 * with its own parties, or one accident), else one with no parties; its number, place, time and
	 * weather last placed on the map (save/point: jbbh, sgdd, dzzb, sgfssj, tq; that of the accident
	 * the query names), else its row in the data files (no number asked: none), else its last record
	 * kept; null when none knows it. Its parties each (by rybh) with the
	 * identity, plate and transport type (jtfs) last submitted for it (humanInfo, clientHumanInfo) for
	 * this accident (jbbh, when the query names one), the name and phone of that identity (its
	 * account's, else the registry's person's, else the row's when it is the row's identity, else
	 * empty), a party submitted beyond the file's added. Another identity or plate than the row's
	 * gets none of the row's car and policy: those of that identity's car of that plate in the
	 * registry (data/m/user/checkuserveh.json), else empty.
	 */
	static JsonElement parties(JsonElement file, JsonArray mine, String jbbh) {
		JsonObject known = null;
		for (int i = mine.size() - 1; i >= 0 && known == null; i--) {
			JsonObject r = mine.get(i).getAsJsonObject();
			if ("/m/processing/save/point".equals(str(r.get("path")))
					&& (jbbh == null || jbbh.isEmpty() || jbbh.equals(str(r.get("jbbh"))))) {
				known = r;
			}
		}
		JsonArray rows = file != null && file.isJsonArray() ? file.getAsJsonArray() : new JsonArray();
		if (file != null && file.isJsonObject()) {
			rows.add(file);
		}
		if (known == null) {
			known = jbbh != null && !jbbh.isEmpty() ? Accidents.row(jbbh) : null;
		}
		for (int i = mine.size() - 1; i >= 0 && known == null; i--) {
			known = jbbh == null || jbbh.isEmpty() || jbbh.equals(str(mine.get(i).getAsJsonObject().get("jbbh"))) ? mine.get(i).getAsJsonObject() : null;
		}
		if (known == null) {
			return null;
		}
		JsonObject a = new JsonObject();
		a.add("ryxx", new JsonArray());
		for (JsonElement e : rows) {
			if (String.valueOf(str(known.get("jbbh"))).equals(str(e.getAsJsonObject().get("jbbh")))) {
				a = e.getAsJsonObject();
			}
		}
		for (String k : new String[] {"jbbh", "sgdd", "dzzb", "sgfssj", "tq"}) {
			if (str(known.get(k)) != null && !str(known.get(k)).isEmpty()) {
				a.add(k, known.get(k));
			}
		}
		for (int i = mine.size() - 1; i >= 0 && a.has("ryxx"); i--) {
			JsonObject r = mine.get(i).getAsJsonObject();
			if (!String.valueOf(str(r.get("path"))).matches(".*/(search/humanInfo|save/clientHumanInfo)") || !r.has("ryxx")
					|| jbbh != null && !jbbh.isEmpty() && !jbbh.equals(str(r.get("jbbh")))) {
				continue;
			}
			for (JsonElement given : r.getAsJsonArray("ryxx")) {
				JsonObject party = null;
				for (JsonElement p : a.getAsJsonArray("ryxx")) {
					if (str(p.getAsJsonObject().get("rybh")).equals(str(given.getAsJsonObject().get("rybh")))) {
						party = p.getAsJsonObject();
					}
				}
				String before = party == null ? null : str(party.get("sfzmhm"));
				String plate = party == null ? null : str(party.get("hphm"));
				if (party == null) {
					party = given.getAsJsonObject().deepCopy();
					a.getAsJsonArray("ryxx").add(party);
				}
				for (String k : new String[] {"sfzmhm", "hpzl", "hphm", "jtfs"}) {
					String v = str(given.getAsJsonObject().get(k));
					if (v != null && !v.isEmpty()) {
						party.addProperty(k, v);
					}
				}
				// the name and phone of the identity: its account's, else the registry's person's; another
				// identity than the row's keeps none of the row's
				String id = str(party.get("sfzmhm"));
				State.User u = StubServer.state.findUser(id);
				JsonObject person = u != null ? null : registered(id);
				if (u != null || person != null || id == null || !id.equalsIgnoreCase(before)) {
					party.addProperty("xm", u != null ? u.xm : person != null && str(person.get("xm")) != null ? str(person.get("xm")) : "");
					party.addProperty("sjhm", u != null ? u.sjhm : person != null && str(person.get("sjhm")) != null ? str(person.get("sjhm")) : "");
				}
				// the car and policy of another identity or plate than the row's: that identity's car of that plate, else none
				String hphm = String.valueOf(str(party.get("hphm")));
				if (id == null || !id.equalsIgnoreCase(before) || !hphm.equalsIgnoreCase(plate)) {
					JsonObject car = Checks.find(Checks.registry("/m/user/checkuserveh"), "hphm", hphm.toUpperCase(), "hpzl", str(party.get("hpzl")));
					car = car != null && id != null && id.equalsIgnoreCase(str(car.get("sfzmhm"))) ? car : new JsonObject();
					for (String k : new String[] {"bxgs", "bxgsmc", "bxpzh", "bxqz", "cllx", "clpp", "clxh"}) {
						party.addProperty(k, str(car.get(k)) != null ? str(car.get(k)) : "");
					}
				}
			}
			break;
		}
		return a;
	}

	/**
	 * The kept records of the accident numbered jbbh, whoever sent them (without a number, the
	 * owner's); null when the owner neither kept one of them, nor has its row in a data file's list,
	 * nor is named as a party (sfzmhm) of that accident (its ryxxtmp answer; an accident placed on
	 * the map names none until its parties are given).
	 */
	static JsonArray ofAccident(State s, String owner, String jbbh) {
		JsonArray out = new JsonArray();
		boolean involved = false;
		boolean unnamed = false;
		for (JsonObject r : s.records("accidents")) {
			if (jbbh == null || jbbh.isEmpty() ? owner.equals(str(r.get("owner"))) : jbbh.equals(str(r.get("jbbh")))) {
				out.add(r);
				involved |= owner.equals(str(r.get("owner")));
				unnamed = "/m/processing/save/point".equals(str(r.get("path"))) || unnamed && !r.has("ryxx");
			}
		}
		JsonObject row = Accidents.row(jbbh); // a data file's accident of the account (its list row names it)
		involved |= row != null && owner.equals(str(row.get("sfzmhm")));
		JsonElement a = unnamed ? null : parties(StubServer.dataFiles.read("/m/processing/search/ryxxtmp"), out, jbbh);
		for (JsonElement p : a != null && a.isJsonObject() && a.getAsJsonObject().has("ryxx") ? a.getAsJsonObject().getAsJsonArray("ryxx") : new JsonArray()) {
			involved |= owner.equalsIgnoreCase(str(p.getAsJsonObject().get("sfzmhm")));
		}
		return involved ? out : null;
	}

	static JsonArray owned(State s, String collection, String owner) {
		JsonArray out = new JsonArray();
		for (JsonObject r : s.records(collection)) {
			if (owner.equals(str(r.get("owner")))) {
				out.add(r);
			}
		}
		return out;
	}

	/** The registry's person (data/m/user/checkuserdrv.json: dabh, sfzmhm, xm, sjhm) of the identity; null when none. */
	private static JsonObject registered(String sfzmhm) {
		JsonElement rows = StubServer.dataFiles.read("/m/user/checkuserdrv");
		for (JsonElement e : rows != null && rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray()) {
			if (sfzmhm != null && sfzmhm.equalsIgnoreCase(str(e.getAsJsonObject().get("sfzmhm")))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** An inspection booking's station (name, address, place, contact) or slot text, from the row of file whose key is value. */
	private static void inspection(JsonObject r, String file, String key, String value) {
		JsonElement rows = StubServer.dataFiles.read(file);
		for (JsonElement e : rows != null && rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray()) {
			JsonObject row = e.getAsJsonObject();
			if (value == null || !value.equals(str(row.get(key)))) {
				continue;
			}
			if (row.has("ksjcsj")) {
				r.addProperty("YYSDSM", str(row.get("ksjcsj")) + "-" + str(row.get("jsjcsj")));
			} else {
				for (String k : new String[] {"jczmc", "dwdz", "gps", "fzjg", "rclxr", "rclxrlxdh"}) {
					r.add(k.toUpperCase(), row.get(k));
				}
			}
			return;
		}
	}

	/**
	 * A replacement plate, licence or certificate application (saveflows): its acceptance number
	 * (the answer) and its row of the process list, named by the business it asks for (ywyy, a key
	 * of the checkStatus file beside it) and plated from the account's bound vehicle it names (jdcxh).
	 */
	private static String replacement(JsonObject r, String path, long id) {
		String lsh = "1100" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", id);
		r.addProperty("wwlsh", lsh);
		r.addProperty("lsh", lsh);
		r.addProperty("ywlb", "1");
		r.addProperty("ywzt", "S");
		r.addProperty("ywztStr", "已受理");
		JsonElement status = StubServer.dataFiles.read(path.substring(0, path.lastIndexOf('/')) + "/checkStatus");
		if (status != null && status.isJsonObject()) {
			JsonObject st = status.getAsJsonObject();
			r.add("gnid", st.get("gnid"));
			r.add("ywmc", st.get("appywmc"));
			for (JsonElement e : st.has("appywyy") ? st.getAsJsonArray("appywyy") : new JsonArray()) {
				if (String.valueOf(str(e.getAsJsonObject().get("ywyyKey"))).equals(str(r.get("ywyy")))) {
					r.add("ywmc", e.getAsJsonObject().get("ywyyValue"));
				}
			}
			for (JsonElement v : owned(StubServer.state, "vehs", str(r.get("owner")))) {
				if (!r.has("hphm") && str(v.getAsJsonObject().get("xh")) != null && str(v.getAsJsonObject().get("xh")).equals(str(r.get("jdcxh")))) {
					r.add("hphm", v.getAsJsonObject().get("hphm"));
				}
			}
		}
		return lsh;
	}

	/**
	 * The transport corps whose name holds the posted dwmc (linktranspcorps; an empty one: all); the
	 * licence's contact details (update/drv, its SMS code checked by Codes: the posted address, postal code,
	 * e-mail and phone); the account's own copied into its licence or vehicle records (update/alldrv,
	 * update/allveh), where drvdetail, vehdetail and the home page's vehicles show them.
	 */
	private static JsonObject userinfo(Call c) {
		if (c.path.endsWith("/linktranspcorps")) {
			JsonElement file = StubServer.dataFiles.read(c.path);
			String key = c.get("dwmc") != null ? c.get("dwmc").trim() : "";
			JsonArray out = new JsonArray();
			for (JsonElement e : file != null && file.isJsonArray() ? file.getAsJsonArray() : new JsonArray()) {
				if (String.valueOf(str(e.getAsJsonObject().get("dwmc"))).contains(key)) {
					out.add(e);
				}
			}
			return Call.ok(DataFiles.page(c, out));
		}
		State s = StubServer.state;
		synchronized (s) {
			State.User u = s.findUser(c.session.user);
			if (u == null) {
				return Call.error("E100000");
			}
			String[] values;
			if (c.path.endsWith("/update/drv")) {
				values = new String[] {c.get("lxzsxxdz"), c.first("lxzsyzbm", "yzbm"), c.get("dzyx"), c.get("sjhm")};
			} else {
				JsonObject a = Accounts.detail(u);
				values = new String[] {str(a.get("yjdz")), str(a.get("yzbm")), str(a.get("dzyx")), str(a.get("sjhm"))};
			}
			boolean veh = c.path.endsWith("/allveh");
			String[] keys = {"lxzsxxdz", veh ? "yzbm1" : "lxzsyzbm", "dzyx", "sjhm"};
			for (JsonElement r : owned(s, veh ? "vehs" : "drvs", u.sfzmhm)) {
				for (int i = 0; i < keys.length; i++) {
					if (values[i] != null) {
						r.getAsJsonObject().addProperty(keys[i], values[i]);
					}
				}
			}
			return Call.ok(null);
		}
	}

	/** A licence or vehicle checked during registration is bound to the new account, numbered (xh) as an added record. */
	static void bindAtRegistration(State s, State.User u, JsonObject binding) {
		String path = str(binding.get("path"));
		String collection = path != null && path.endsWith("checkuserdrv") ? "drvs"
				: path != null && path.endsWith("checkuserveh") ? "vehs" : null;
		if (collection == null) {
			return;
		}
		JsonObject r = binding.deepCopy();
		long id = s.nextId();
		r.addProperty("id", String.valueOf(id));
		if (!r.has("xh")) {
			r.addProperty("xh", String.valueOf(id));
		}
		r.addProperty("owner", u.sfzmhm);
		Accounts.bound(u, collection, r);
		s.records(collection).add(r);
	}

	/** Every plain field of the key that the record also has is equal (and there is at least one). */
	static boolean matches(JsonObject r, JsonObject key) {
		int common = 0;
		for (String k : key.keySet()) {
			JsonElement v = key.get(k);
			if (!v.isJsonPrimitive() || !r.has(k) || !r.get(k).isJsonPrimitive()) {
				continue;
			}
			if (!v.getAsString().equals(r.get(k).getAsString())) {
				return false;
			}
			common++;
		}
		return common > 0;
	}

	private static String str(JsonElement e) {
		return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
	}
}
