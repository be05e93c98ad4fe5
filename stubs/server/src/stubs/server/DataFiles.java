package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: the data the app
 * only reads, from JSON files a person edits. The file for a service path is the path under
 * stubs/server/data with ".json" added (/m/surveil/list -> data/m/surveil/list.json); it holds the
 * answer's data (a list or an object in the app's own entity shape). ${ASURL} in a file stands for
 * this server's address. Files are read on every request, so an edit shows at once. Other files
 * under data (html pages, pictures) are served as they are. The account's own violations,
 * licences, cars and province answer only the rows naming it (sfzmhm), a public query only the
 * record its keys name. data/users.json holds the accounts that exist at start, data/paths.txt the
 * service paths the app calls.
 */
final class DataFiles {

	final Path dir;
	private final Set<String> knownPaths = new HashSet<String>();

	DataFiles(Path dir) throws IOException {
		this.dir = dir;
		Path list = dir.resolve("paths.txt");
		if (Files.exists(list)) {
			for (String line : Files.readAllLines(list, StandardCharsets.UTF_8)) {
				line = line.trim();
				if (!line.isEmpty() && !line.startsWith("#")) {
					knownPaths.add(line);
				}
			}
		}
	}

	/** The data file of a service path, or null when there is none. */
	JsonElement read(String path) {
		Path f = file(path + ".json");
		if (f == null) {
			return null;
		}
		try {
			String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).replace("${ASURL}", StubServer.baseUrl);
			return JsonParser.parseString(text);
		} catch (IOException | RuntimeException e) {
			System.out.println("[stub-server] cannot read " + f + ": " + e.getMessage());
			return null;
		}
	}

	private Path file(String relative) {
		if (relative.contains("..")) {
			return null;
		}
		Path f = dir.resolve(relative.startsWith("/") ? relative.substring(1) : relative);
		return Files.isRegularFile(f) ? f : null;
	}

	/** A raw file under data (a page, a picture), or null. */
	byte[] raw(String path) {
		Path f = file(path);
		try {
			return f == null ? null : Files.readAllBytes(f);
		} catch (IOException e) {
			return null;
		}
	}

	Object route(Call c) {
		JsonElement data = read(c.path);
		if (data != null && "/m/sysquery/verupdate".equals(c.path) && data.isJsonObject()) {
			// the file holds the newest version: an update (sjzt 1) only when it is newer than the app's (nbbbh)
			String installed = c.get("nbbbh");
			data.getAsJsonObject().addProperty("sjzt", installed != null && installed.matches("\\d+")
					&& data.getAsJsonObject().get("nbbbh").getAsInt() > Integer.parseInt(installed) ? 1 : 0);
		}
		String sfdm = c.get("sfdm");
		if (data != null && "/m/user/getDetailcity".equals(c.path) && data.isJsonArray() && sfdm != null && sfdm.length() >= 2) {
			// the cities of the province asked for: their code starts with its two digits (130000: 1301xx)
			JsonArray cities = new JsonArray();
			for (JsonElement city : data.getAsJsonArray()) {
				if (city.getAsJsonObject().get("csdm").getAsString().startsWith(sfdm.substring(0, 2))) {
					cities.add(city);
				}
			}
			data = cities;
		}
		if (data != null && c.path.matches("/m/sysquery/(hotnews|topHotnews)") && data.isJsonArray()) {
			// the hot messages and the slideshow (csdm) of the city whose host was asked; at the bare address the city
			// listed with it as ym, for every account
			String city = c.city != null ? c.city : city("ym", StubServer.baseUrl).get("csdm").getAsString();
			JsonArray news = new JsonArray();
			for (JsonElement m : data.getAsJsonArray()) {
				if (m.getAsJsonObject().has("csdm") && m.getAsJsonObject().get("csdm").getAsString().equals(city)) {
					news.add(m);
				}
			}
			data = news;
		}
		if (data != null && c.path.matches("/m/(userinfo/(drvsforces|drvsvios|drvvio|vehsurveils|vehvio)|useraddress/getcurrprovice)")) {
			// the account's own violations, enforcements, licences, cars and contact: the rows naming it (sfzmhm); another's: none
			data = own(data, c.session.user != null ? c.session.user : "device:" + c.deviceId);
		}
		if (data != null && c.path.matches("/m/publicquery/(discard|scores|vio)") && !(data.isJsonObject() && Records.matches(data.getAsJsonObject(), c.dataObject()))) {
			// a public query answers only the record its keys name (plate and type; licence and archive number)
			return Call.error("C100008");
		}
		if (data != null) {
			return Call.ok(page(c, data));
		}
		byte[] raw = raw(c.path);
		if (raw != null) {
			return new Pictures.Picture(raw, c.path.endsWith(".html") ? "text/html;charset=UTF-8" : null);
		}
		return null;
	}

	/** The city of the city list (getDetailcity.json) whose field key is value; else one with no name and code. */
	JsonObject city(String key, String value) {
		JsonElement cities = read("/m/user/getDetailcity");
		for (JsonElement e : cities != null && cities.isJsonArray() ? cities.getAsJsonArray() : new JsonArray()) {
			if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		JsonObject none = new JsonObject();
		none.addProperty("csdm", "");
		none.addProperty("csmc", "");
		return none;
	}

	/** The rows of data (a list, or an object's lists) naming the person owner (sfzmhm); an object naming another: null. */
	static JsonElement own(JsonElement data, String owner) {
		if (data.isJsonArray()) {
			return Records.rowsOf(data, owner);
		}
		JsonObject o = data.getAsJsonObject();
		for (String k : o.keySet()) {
			if (o.get(k).isJsonArray()) {
				o.add(k, Records.rowsOf(o.get(k), owner));
			}
		}
		return o.has("sfzmhm") && !owner.equals(o.get("sfzmhm").getAsString()) ? null : o;
	}

	/**
	 * A path the app calls without a data file: a write action (save, submit, ...) succeeds, a
	 * query answers C100008 (操作正常，但确实无数据返回). A path the app never calls gets E100803
	 * (请求的api不合法).
	 */
	Object fallback(Call c) {
		if (!knownPaths.contains(c.path)) {
			System.out.println("[stub-server] unknown path " + c.path);
			return Call.error("E100803");
		}
		// the segments after /m/<module>/, e.g. "update" and "alldrv" of /m/userinfo/update/alldrv
		String[] segments = c.path.toLowerCase().split("/");
		for (int i = Math.min(3, segments.length - 1); i < segments.length; i++) {
			for (String verb : ACTIONS) {
				if (segments[i].startsWith(verb)) {
					return Call.ok(null);
				}
			}
		}
		return Call.error("C100008");
	}

	/** write actions whose effect nothing reads back (no check: checks decide in Checks; no payment: never paid) */
	private static final String[] ACTIONS = {"save", "submit", "commit", "send", "confirm", "update",
			"cancel", "del", "remove", "add", "lock", "unlock", "bind", "unbind", "link",
			"unlink", "upload", "approve", "notify", "write", "excptupload", "enable", "modify", "choose", "print",
			"yqprint", "preaprint", "wcbjk", "processveh", "profilesave"};

	/** A list cut to the request's page (RequestParam's page from 1 and size), when it has one. */
	static JsonElement page(Call c, JsonElement data) {
		int page = c.intParam("page", 0);
		int size = c.intParam("size", 0);
		if (!data.isJsonArray() || page < 1 || size < 1) {
			return data;
		}
		JsonArray all = data.getAsJsonArray();
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
			out.add(all.get(i));
		}
		return out;
	}

	/** data/users.json: the accounts that exist at start ({sfzmhm, password, xm, sjhm, fzjg, dzyx}). */
	void loadUsers(State state) {
		JsonElement users = read("/users");
		if (users == null || !users.isJsonArray()) {
			return;
		}
		for (JsonElement e : users.getAsJsonArray()) {
			JsonObject o = e.getAsJsonObject();
			State.User u = state.addUser(o.get("sfzmhm").getAsString());
			u.password = str(o, "password");
			u.xm = str(o, "xm");
			u.sjhm = str(o, "sjhm");
			u.fzjg = str(o, "fzjg");
			u.dzyx = str(o, "dzyx");
			u.dwsx = str(o, "dwsx");
			if (o.has("vehs")) {
				bind(state, "vehs", u, o.getAsJsonArray("vehs"));
			}
			if (o.has("drvs")) {
				bind(state, "drvs", u, o.getAsJsonArray("drvs"));
			}
			// the vehicles and licence linked (anchored) to a unit, the finished exams awaiting rating
			// (ksyypj, listed by /m/yy/ksyycity until rated), and a paused account (zt 1)
			for (String linked : new String[] {"linkvehs", "linkdrvs", "ksyypj"}) {
				if (o.has(linked)) {
					bind(state, linked, u, o.getAsJsonArray(linked));
				}
			}
			if (o.has("zt")) {
				u.zt = o.get("zt").getAsInt();
			}
		}
	}

	private static void bind(State state, String collection, State.User u, JsonArray items) {
		List<JsonObject> l = state.records(collection);
		for (JsonElement e : items) {
			JsonObject r = e.getAsJsonObject().deepCopy();
			r.addProperty("owner", u.sfzmhm);
			l.add(r);
		}
	}

	private static String str(JsonObject o, String k) {
		return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
	}
}
