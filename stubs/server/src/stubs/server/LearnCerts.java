package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: the QR code of a
 * learner's driving certificate (/m/learningdrvcert/getDrvCertEwm), a Base64 PNG that encodes the
 * certificate number (examcard.xh of learnDrvCert's data file) and the account's identity number.
 */
final class LearnCerts {

	private LearnCerts() {
	}

	static Object route(Call c) {
		if (!"/m/learningdrvcert/getDrvCertEwm".equals(c.path)) {
			return null;
		}
		JsonElement cert = StubServer.dataFiles.read("/m/learningdrvcert/learnDrvCert");
		if (cert == null || !cert.isJsonObject() || !cert.getAsJsonObject().has("examcard")) {
			return Call.error("C100008");
		}
		String xh = cert.getAsJsonObject().getAsJsonObject("examcard").get("xh").getAsString();
		try {
			BitMatrix m = new QRCodeWriter().encode(xh + "|" + c.session.user, BarcodeFormat.QR_CODE, 200, 200);
			BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < m.getWidth(); x++) {
				for (int y = 0; y < m.getHeight(); y++) {
					img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(img, "png", png);
			return Call.ok(new JsonPrimitive(Base64.getEncoder().encodeToString(png.toByteArray())));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
