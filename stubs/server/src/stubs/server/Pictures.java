package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: the answers that
 * are pictures rather than JSON (TmriServiceReturnSteamExecutor and CaptchaService read them as a
 * stream): the login captcha, the profile photo the app uploaded, the insurance certificate and the
 * feedback picture, which come from data/<path>.png when there is one and are drawn plainly otherwise,
 * and the pictures the data files link to as ${ASURL}/img/<name>.png (data/img/<name>.png, or drawn).
 * An inspection booking's QR code (qrCodeResv) encodes that booking's appointment code (zxing), for
 * the account's own bookings only.
 */
final class Pictures {

	/** Raw bytes to send instead of JSON. */
	static final class Picture {
		final byte[] bytes;
		final String contentType;

		Picture(byte[] bytes, String contentType) {
			this.bytes = bytes;
			this.contentType = contentType;
		}
	}

	private static final Set<String> STREAM_PATHS = new HashSet<String>(Arrays.asList("/m/vehBhl/cert/getinsurepic",
			"/m/cms/getFeedBackDetail"));

	/** uploaded pictures: owner/name -> bytes */
	private static final Map<String, byte[]> KEPT = new HashMap<String, byte[]>();

	private Pictures() {
	}

	static synchronized void keep(String key, byte[] bytes) {
		KEPT.put(key, bytes);
	}

	static Object route(Call c) {
		State s = StubServer.state;
		switch (c.path) {
		case "/captcha": {
			String text = Integer.toString(1000 + new Random().nextInt(9000));
			synchronized (s) {
				s.device(c.deviceId).captcha = text;
			}
			return new Picture(draw(text, 120, 48), "image/png");
		}
		case "/m/profile/profileSave": {
			if (c.session.user == null) {
				return Call.error("E100000");
			}
			if (c.packet == null || c.packet.files.isEmpty()) {
				return Call.error("A100003");
			}
			synchronized (s) {
				s.profiles.put(c.session.user, c.packet.files.get(0).bytes);
			}
			return Call.ok("头像保存成功", null);
		}
		case "/m/profile/getprofile": {
			byte[] b;
			synchronized (s) {
				b = c.session.user == null ? null : s.profiles.get(c.session.user);
			}
			return new Picture(framed(b != null ? b : draw("photo", 96, 96)), "image/png");
		}
		case "/m/vehNsyy/qrCodeResv": {
			// the QR code of the inspection booking asked for (xh): its appointment code (YYM)
			String owner = c.session.user != null ? c.session.user : "device:" + c.deviceId;
			JsonArray bookings = Records.rowsOf(StubServer.dataFiles.read("/m/vehNsyy/listResvInfo"), owner); // another person's bookings: none
			synchronized (s) {
				bookings.addAll(Records.owned(s, "inspection", owner));
			}
			for (JsonElement b : bookings) {
				JsonObject o = b.getAsJsonObject();
				if (o.has("XH") && o.has("YYM") && o.get("XH").getAsString().equals(c.get("xh"))) {
					return new Picture(framed(qr(o.get("YYM").getAsString())), "image/png");
				}
			}
			return Call.error("C100008");
		}
		default:
			break;
		}
		if (c.path.startsWith("/kept/")) { // an uploaded picture (a feedback's wttp1)
			byte[] kept;
			synchronized (Pictures.class) {
				kept = KEPT.get(c.path.substring(6));
			}
			return kept != null ? new Picture(kept, "image/jpeg") : null;
		}
		if (c.path.startsWith("/img/")) { // pictures the data files link to (adverts, news)
			byte[] file = StubServer.dataFiles.raw(c.path);
			return new Picture(file != null ? file : draw(c.path.substring(5).replaceAll("\\..*", ""), 320, 160), "image/png");
		}
		if (!STREAM_PATHS.contains(c.path)) {
			return null;
		}
		byte[] file = StubServer.dataFiles.raw(c.path + ".png");
		return new Picture(framed(file != null ? file : draw(c.path.substring(c.path.lastIndexOf('/') + 1), 240, 240)), "image/png");
	}

	/**
	 * A picture as one packet of the app's stream format (PacketReader): its length (4 bytes, big
	 * endian) and its type (BINARY, 2) in front; the app's stream services skip these 5 bytes.
	 */
	static byte[] framed(byte[] png) {
		return ByteBuffer.allocate(5 + png.length).putInt(png.length).put((byte) 2).put(png).array();
	}

	/** A QR code (zxing) of the text, as a PNG. */
	static byte[] qr(String text) {
		try {
			BitMatrix m = new QRCodeWriter().encode(text,
					BarcodeFormat.QR_CODE, 240, 240, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
			BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < m.getWidth(); x++) {
				for (int y = 0; y < m.getHeight(); y++) {
					img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (WriterException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A plain picture: the text in black on a light panel. */
	static byte[] draw(String text, int w, int h) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0xE8F0FE));
		g.fillRect(0, 0, w, h);
		g.setColor(new Color(0x1A73E8));
		g.drawRect(1, 1, w - 3, h - 3);
		g.setColor(Color.BLACK);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, h / 3)));
		int tw = g.getFontMetrics().stringWidth(text);
		g.drawString(text, Math.max(4, (w - tw) / 2), h / 2 + g.getFontMetrics().getAscent() / 3);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
