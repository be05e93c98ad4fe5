package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: the records the
 * app submits (bindings of vehicles and licences, appointments, applications, feedback, accident
 * reports and photos, addresses, ...). They are kept while the server runs, per account (or per
 * device before a login), and listed back by the matching queries after the records of the query's
 * data file (stubs/server/data). A record is the submitted data object plus id, xh, sqsj and zt.
 */
final class Records {

	private enum Op {
		ADD, REMOVE, LIST, FIRST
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
		on("vehs", Op.FIRST, "/m/userinfo/vehdetail");
		on("drvs", Op.ADD, "/m/userinfo/bind/drv");
		on("drvs", Op.REMOVE, "/m/userinfo/unbind/drv");
		on("drvs", Op.FIRST, "/m/userinfo/drvdetail");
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
		on("accidents", Op.ADD, "/m/processing/save/accidentClientBasicInfo", "/m/processing/save/clientHumanInfo",
				"/m/processing/save/sgtp", "/m/processing/save/xctp",
				"/m/processing/save/signature", "/m/processing/save/selfsignature", "/m/processing/save/chooseClfs",
				"/m/processing/save/chooseyzfs", "/m/processing/save/policeProcessAccidentMethod",
				"/m/processing/save/sendYcrd", "/m/processing/save/sendZxxs");
		on("accidents", Op.LIST, "/m/processing/search/accidentclientlist");
	}

	private Records() {
	}

	static JsonObject route(Call c) {
		Object[] entry = TABLE.get(c.path);
		if (entry == null) {
			return null;
		}
		String collection = (String) entry[0];
		State s = StubServer.state;
		String owner = c.session.user != null ? c.session.user : "device:" + c.deviceId;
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
				}
				if (!r.has("zt")) {
					r.addProperty("zt", "1");
				}
				r.addProperty("path", c.path);
				r.addProperty("owner", owner);
				if ("inspection".equals(collection)) {
					// listed back in NsyyListResvInfoResult's upper-case names: booked (ZT 1), not yet
					// inspected (JYBJ 0)
					for (String k : new java.util.ArrayList<String>(r.keySet())) {
						r.add(k.toUpperCase(), r.get(k));
					}
					r.addProperty("JYBJ", "0");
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
				}
				s.records(collection).add(r);
				System.out.println("[stub-server] kept " + collection + " record " + r);
				return Call.ok(StubServer.dataFiles.read(c.path)); // an action's data file is its answer (e.g. saveInfo's next step)
			}
			case REMOVE: {
				JsonObject key = c.dataObject();
				int removed = 0;
				for (Iterator<JsonObject> it = s.records(collection).iterator(); it.hasNext();) {
					JsonObject r = it.next();
					if (owner.equals(str(r.get("owner"))) && matches(r, key)) {
						it.remove();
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
			default:
				return Call.ok(listed(c, collection, owner));
			}
		}
	}

	/**
	 * The data file's records, then the submitted ones of this owner. When the answer is an object
	 * holding the list (e.g. GetProcessListResult's pros), its data file gives the object and the
	 * records go into its first list.
	 */
	private static JsonElement listed(Call c, String collection, String owner) {
		JsonElement file = StubServer.dataFiles.read(c.path);
		JsonArray mine = owned(StubServer.state, collection, owner);
		if (file != null && file.isJsonObject()) {
			for (String k : file.getAsJsonObject().keySet()) {
				if (file.getAsJsonObject().get(k).isJsonArray()) {
					file.getAsJsonObject().getAsJsonArray(k).addAll(mine);
					break;
				}
			}
			return file;
		}
		JsonArray out = new JsonArray();
		if (file != null && file.isJsonArray()) {
			out.addAll(file.getAsJsonArray());
		}
		out.addAll(mine);
		return DataFiles.page(c, out);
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

	/** A licence or vehicle checked during registration is bound to the new account. */
	static void bindAtRegistration(State s, State.User u, JsonObject binding) {
		String path = str(binding.get("path"));
		String collection = path != null && path.endsWith("checkuserdrv") ? "drvs"
				: path != null && path.endsWith("checkuserveh") ? "vehs" : null;
		if (collection == null) {
			return;
		}
		JsonObject r = binding.deepCopy();
		r.addProperty("id", String.valueOf(s.nextId()));
		r.addProperty("owner", u.sfzmhm);
		r.addProperty("sfzmhm", u.sfzmhm);
		r.addProperty("xm", u.xm);
		s.records(collection).add(r);
	}

	/** Every plain field of the key that the record also has is equal (and there is at least one). */
	private static boolean matches(JsonObject r, JsonObject key) {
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
