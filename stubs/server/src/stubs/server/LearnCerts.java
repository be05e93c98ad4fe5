package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: the account's own
 * licence records. The learner's driving certificate (/m/learningdrvcert/learnDrvCert): the row of
 * its data file whose examcard names the account (sfzmhm), none: C100008; its QR code
 * (getDrvCertEwm), a Base64 PNG that encodes the certificate number (examcard.xh) and the account's
 * identity number. The licence points' details (/m/uservio/drvvioquery): the rows of the data file
 * of the account's bound licences (jszh; none: an empty list; no licence bound: C100008).
 */
final class LearnCerts {

	private LearnCerts() {
	}

	static Object route(Call c) {
		if ("/m/uservio/drvvioquery".equals(c.path)) {
			return points(c);
		}
		if (!c.path.startsWith("/m/learningdrvcert/")) {
			return null;
		}
		JsonElement cert = null;
		JsonElement certs = StubServer.dataFiles.read("/m/learningdrvcert/learnDrvCert");
		for (JsonElement e : certs != null && certs.isJsonArray() ? certs.getAsJsonArray() : new JsonArray()) {
			JsonObject card = e.getAsJsonObject().getAsJsonObject("examcard");
			if (card != null && card.has("sfzmhm") && card.get("sfzmhm").getAsString().equals(c.session.user)) {
				cert = e;
			}
		}
		if (cert == null) {
			return Call.error("C100008");
		}
		if (c.path.endsWith("/learnDrvCert")) {
			return Call.ok(cert);
		}
		String xh = cert.getAsJsonObject().getAsJsonObject("examcard").get("xh").getAsString();
		return Call.ok(new JsonPrimitive(Base64.getEncoder().encodeToString(Pictures.qr(xh + "|" + c.session.user))));
	}

	/** The violations (points' details) of the data file on the account's bound licences. */
	private static Object points(Call c) {
		Set<String> licences = new HashSet<String>();
		synchronized (StubServer.state) {
			for (JsonElement d : Records.owned(StubServer.state, "drvs", String.valueOf(c.session.user))) {
				JsonElement jszh = d.getAsJsonObject().has("jszh") ? d.getAsJsonObject().get("jszh") : d.getAsJsonObject().get("sfzmhm");
				if (jszh != null && jszh.isJsonPrimitive()) {
					licences.add(jszh.getAsString());
				}
			}
		}
		JsonElement rows = StubServer.dataFiles.read(c.path);
		JsonArray out = new JsonArray();
		for (JsonElement e : rows != null && rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray()) {
			JsonElement jszh = e.getAsJsonObject().get("jszh");
			if (jszh != null && licences.contains(jszh.getAsString())) {
				out.add(e);
			}
		}
		return licences.isEmpty() ? Call.error("C100008") : Call.ok(DataFiles.page(c, out));
	}
}
