package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

import sun.misc.Unsafe;

/**
 * Stand-in for the traffic-management back end, which cannot be had. A small HTTP server on the
 * host and port of ASURL in src/main/assets/config.properties. It reads the app's requests (the
 * packets of services/packet/PacketEntity, plain JSON, form or query parameters) and answers in the
 * form the app's executors parse: account flows (Accounts), records the app submits (Records),
 * read-only data from stubs/server/data (DataFiles), pictures (Pictures). See stubs/server/README.md.
 */
public final class StubServer {

	private static HttpServer server;
	static State state;
	static DataFiles dataFiles;
	/** ASURL, the address the app reaches this server under */
	static String baseUrl;

	private StubServer() {
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("[stub-server] listening on " + baseUrl + " (data: " + dataFiles.dir.toAbsolutePath() + ")");
	}

	/** Starts the server (if it is not running) with fresh state; returns its base URL. */
	public static synchronized String start() throws IOException {
		if (server != null) {
			return baseUrl;
		}
		baseUrl = readAsUrl();
		URI uri = URI.create(baseUrl);
		state = new State();
		dataFiles = new DataFiles(dataDir());
		dataFiles.loadUsers(state);
		server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext("/", StubServer::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		return baseUrl;
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** Forgets every account, session and record: back to data/users.json. */
	public static synchronized void reset() {
		state = new State();
		dataFiles.loadUsers(state);
	}

	/** The records kept in a collection of Records (e.g. "feedback", "vehs"), for tests. */
	public static synchronized List<JsonObject> records(String collection) {
		synchronized (state) {
			return new ArrayList<JsonObject>(state.records(collection));
		}
	}

	/** The last verification code the server "sent" by SMS to a phone number, for tests; else null. */
	public static synchronized String lastSmsCode(String phone) {
		if (state == null) {
			return null;
		}
		synchronized (state) {
			for (State.Device d : state.devices.values()) {
				if (phone.equals(d.smsPhone)) {
					return d.smsCode;
				}
			}
		}
		return null;
	}

	/** The last picture code the server drew (/captcha), for the host and tests; else null. */
	public static synchronized String lastCaptcha() {
		return Codes.lastCaptcha();
	}

	private static Path dataDir() {
		String dir = System.getProperty("stubs.server.data");
		if (dir != null) {
			return Paths.get(dir);
		}
		return Paths.get("stubs", "server", "data");
	}

	private static String readAsUrl() throws IOException {
		Properties props = new Properties();
		InputStream in = StubServer.class.getResourceAsStream("/assets/config.properties");
		if (in == null) {
			in = Files.newInputStream(Paths.get("src", "main", "assets", "config.properties"));
		}
		try (InputStream i = in) {
			props.load(i);
		}
		String url = props.getProperty("ASURL").trim();
		return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
	}

	// ---------- one request ----------

	private static void handle(HttpExchange ex) throws IOException {
		try {
			byte[] body = ex.getRequestBody().readAllBytes();
			String path = ex.getRequestURI().getPath();
			// a city's host (its ym in the city lists, ${ASURL}/city/<csdm>) reaches this server: the city goes with the call
			String city = path.matches("/city/\\d+/.*") ? path.split("/")[2] : null;
			path = city != null ? path.substring(("/city/" + city).length()) : path;
			JsonObject params = new JsonObject();
			query(ex.getRequestURI().getRawQuery(), params);
			String sessionId = ex.getRequestHeaders().getFirst("mobileSessionId");
			String deviceId = null;
			PacketCodec.Packet packet = null;
			Object answer;
			if (PacketCodec.isPacket(body)) {
				try {
					packet = PacketCodec.read(body, keysFor(body));
				} catch (IOException | RuntimeException e) {
					System.out.println("[stub-server] " + path + ": unreadable packet: " + e.getMessage());
					answer = Call.error("E100000");
					reply(ex, null, answer);
					return;
				}
				deviceId = packet.deviceId;
				sessionId = packet.sessionId;
				merge(packet.json, params);
			} else {
				String type = ex.getRequestHeaders().getFirst("Content-Type");
				String text = new String(body, StandardCharsets.UTF_8);
				if (type != null && type.contains("x-www-form-urlencoded")) {
					query(text, params);
				} else if (!text.isBlank()) {
					merge(text, params);
				}
				if (sessionId == null && params.has("mobileSessionId") && params.get("mobileSessionId").isJsonPrimitive()) {
					sessionId = params.get("mobileSessionId").getAsString();
				}
			}
			State.Session session;
			synchronized (state) {
				session = sessionId == null ? null : state.sessions.get(sessionId);
				if (session == null) {
					session = state.newSession(deviceId);
				}
			}
			Call call = new Call(path, packet, params, session, deviceId != null ? deviceId : session.deviceId);
			call.city = city;
			System.out.println("[stub-server] " + path + " session=" + session.id + " user=" + session.user
					+ (packet != null ? " encodeType=" + packet.encodeType + " files=" + packet.files.size() : ""));
			answer = route(call);
			reply(ex, call, answer);
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply(ex, null, Call.error("C100002"));
		}
	}

	static Object route(Call call) {
		Object a = Codes.check(call);
		if (a == null) {
			a = Violations.route(call); // notes the violations a check names before Checks answers it
		}
		if (a == null) {
			a = Checks.route(call);
		}
		if (a != null) {
			Codes.answered(call, a);
			return a;
		}
		Exams.note(call);
		a = Accounts.route(call);
		if (a == null) {
			a = Plates.route(call);
		}
		if (a == null) {
			a = LearnCerts.route(call);
		}
		if (a == null) {
			a = Offices.route(call);
		}
		if (a == null) {
			a = Exams.route(call);
		}
		if (a == null) {
			a = Accidents.route(call);
		}
		if (a == null) {
			a = Records.route(call);
		}
		if (a == null) {
			a = ExamPlaces.route(call);
		}
		if (a == null) {
			a = Pictures.route(call);
		}
		if (a == null) {
			a = dataFiles.route(call);
		}
		if (a == null) {
			a = dataFiles.fallback(call);
		}
		Codes.answered(call, a);
		return a;
	}

	/** The keys an encodeType-4 packet may be encrypted with: its session's, its device's last. */
	private static List<byte[]> keysFor(byte[] body) {
		List<byte[]> keys = new ArrayList<byte[]>();
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
			in.skipBytes(9);
			String deviceId = in.readUTF();
			String sessionId = in.readUTF();
			synchronized (state) {
				State.Session s = state.sessions.get(sessionId);
				if (s != null && s.key != null) {
					keys.add(s.key);
				}
				State.Device d = state.devices.get(deviceId);
				if (d != null && d.lastKey != null) {
					keys.add(d.lastKey);
				}
			}
		} catch (IOException e) {
			// no keys: the packet is read with the app key or fails
		}
		return keys;
	}

	private static void reply(HttpExchange ex, Call call, Object answer) throws IOException {
		byte[] out;
		if (answer instanceof Pictures.Picture) {
			Pictures.Picture picture = (Pictures.Picture) answer;
			out = picture.bytes;
			ex.getResponseHeaders().set("Content-Type", picture.contentType != null ? picture.contentType : "application/octet-stream");
		} else {
			JsonObject json = (JsonObject) answer;
			if (call != null) {
				json = PacketCodec.seal(call.packet, json);
			}
			out = json.toString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		}
		if (call != null) {
			setExactHeader(ex.getResponseHeaders(), "mobileSessionId", call.session.id);
		}
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/**
	 * The app looks for the header "mobileSessionId" with a case-sensitive compare, but Headers.set
	 * would send it as "Mobilesessionid"; so the name goes into the Headers' own map as it is.
	 */
	@SuppressWarnings("unchecked")
	private static void setExactHeader(Headers headers, String name, String value) {
		try {
			Field f = Unsafe.class.getDeclaredField("theUnsafe");
			f.setAccessible(true);
			Unsafe unsafe = (Unsafe) f.get(null);
			Map<String, List<String>> map = (Map<String, List<String>>) unsafe.getObject(headers,
					unsafe.objectFieldOffset(Headers.class.getDeclaredField("map")));
			map.put(name, new ArrayList<String>(Collections.singletonList(value)));
		} catch (ReflectiveOperationException | RuntimeException e) {
			System.out.println("[stub-server] cannot send the header " + name + " in its own case: " + e);
			headers.set(name, value);
		}
	}

	private static void merge(String json, JsonObject into) {
		if (json == null) {
			return;
		}
		try {
			JsonElement e = JsonParser.parseString(json);
			if (e.isJsonObject()) {
				for (String k : e.getAsJsonObject().keySet()) {
					into.add(k, e.getAsJsonObject().get(k));
				}
			}
		} catch (RuntimeException notJson) {
			// leave the parameters as they are
		}
	}

	private static void query(String q, JsonObject into) {
		if (q == null || q.isEmpty()) {
			return;
		}
		for (String pair : q.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			into.addProperty(k, v);
		}
	}
}
