package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the stand-in for the traffic-management back end, which cannot be had: reads the binary
 * packet that the app's services/packet/PacketEntity writes, and encrypts answers the way the
 * native stand-in stubs/native/AesCipher-Jni.c decrypts them (AES-128-CBC, the IV in front;
 * encodeType 3: the built-in app key with zero padding, encodeType 4: the session key handed out at
 * login as enctn, PKCS#5 padding). encrypt, decrypt and enctn are public for the tests of the native
 * cipher.
 */
public final class PacketCodec {

	/** The key built into stubs/native/AesCipher-Jni.c. */
	public static final byte[] APP_KEY = {0x7a, 0x6d, 0x74, 0x2d, 0x74, 0x6d, 0x72, 0x69, 0x2d, 0x61, 0x70, 0x70, 0x2d, 0x6b, 0x65, 0x79};

	private static final SecureRandom RANDOM = new SecureRandom();

	/** One file part of a packet. */
	static final class Attachment {
		String name;
		/** ordinal of PacketUploadFileType: JPG, BMP, PNG, LOG */
		int type;
		byte[] bytes;
	}

	/** A packet as PacketEntity wrote it. */
	static final class Packet {
		int majorVersion, minorVersion, channel;
		String deviceId, sessionId;
		int compressType, encodeType;
		/** the JSON text, decrypted and decompressed; null when the packet had no JSON part */
		String json;
		/** the key the JSON part was encrypted with (encodeType 3 and 4) */
		byte[] key;
		final List<Attachment> files = new ArrayList<Attachment>();
	}

	private PacketCodec() {
	}

	/** PacketEntity's header starts with the byte 1 and the int 0x1234. */
	static boolean isPacket(byte[] body) {
		return body.length >= 5 && body[0] == 1 && body[1] == 0 && body[2] == 0 && body[3] == 0x12 && body[4] == 0x34;
	}

	/**
	 * Reads a packet. For encodeType 4 each of the candidate keys is tried; the one whose result has
	 * the checksum the packet carries is taken.
	 */
	static Packet read(byte[] body, List<byte[]> candidateKeys) throws IOException {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
		Packet p = new Packet();
		in.readByte();
		in.readInt();
		p.majorVersion = in.readUnsignedByte();
		p.minorVersion = in.readUnsignedByte();
		in.readByte();
		p.channel = in.readUnsignedByte();
		p.deviceId = in.readUTF();
		p.sessionId = in.readUTF();
		p.compressType = in.readUnsignedByte();
		p.encodeType = in.readUnsignedByte();
		int type;
		while ((type = in.read()) != -1) {
			int length = Integer.parseInt(in.readUTF());
			long checksum = Long.parseLong(in.readUTF());
			expect(in.readUnsignedByte(), 0x02);
			if (type == 1) { // TmriPacketType.JSON
				byte[] raw = new byte[length];
				in.readFully(raw);
				p.json = new String(openJson(p, raw, checksum, candidateKeys), StandardCharsets.UTF_8);
			} else if (type == 2) { // TmriPacketType.BINARY
				Attachment a = new Attachment();
				a.name = in.readUTF();
				a.type = in.readUnsignedByte();
				byte[] raw = new byte[length];
				in.readFully(raw);
				a.bytes = decompress(raw, p.compressType);
				if (InternetChecksum.checksum(a.bytes) != checksum) {
					throw new IOException("file part checksum mismatch: " + a.name);
				}
				p.files.add(a);
			} else {
				throw new IOException("unknown packet part type " + type);
			}
			expect(in.readUnsignedByte(), 0x03);
		}
		return p;
	}

	private static void expect(int got, int wanted) throws IOException {
		if (got != wanted) {
			throw new IOException("packet framing: expected " + wanted + ", got " + got);
		}
	}

	private static byte[] openJson(Packet p, byte[] raw, long checksum, List<byte[]> candidateKeys) throws IOException {
		List<byte[]> keys = new ArrayList<byte[]>();
		if (p.encodeType == 3) {
			keys.add(APP_KEY);
		} else if (p.encodeType == 4) {
			keys.addAll(candidateKeys);
			keys.add(APP_KEY);
		} else {
			// HttpCryptData leaves every other type as it is
			byte[] plain = decompress(raw, p.compressType);
			if (InternetChecksum.checksum(plain) != checksum) {
				throw new IOException("json part checksum mismatch");
			}
			return plain;
		}
		for (byte[] key : keys) {
			try {
				byte[] plain = decrypt(key, raw, p.encodeType == 4);
				if (p.encodeType == 3 && p.compressType == 0) {
					plain = stripZeros(plain);
				}
				plain = decompress(plain, p.compressType);
				if (InternetChecksum.checksum(plain) == checksum) {
					p.key = key;
					return plain;
				}
			} catch (GeneralSecurityException | IOException wrongKey) {
				// try the next key
			}
		}
		throw new IOException("json part cannot be decrypted with any known key");
	}

	private static byte[] stripZeros(byte[] b) {
		int end = b.length;
		while (end > 0 && b[end - 1] == 0) {
			end--;
		}
		return Arrays.copyOf(b, end);
	}

	static byte[] decompress(byte[] b, int compressType) throws IOException {
		if (compressType != 1) { // HttpCompressData.CompressType.GZIP
			return b;
		}
		try (GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(b))) {
			return gz.readAllBytes();
		}
	}

	public static byte[] encrypt(byte[] key, byte[] plain, boolean pkcs5) {
		try {
			byte[] iv = new byte[16];
			RANDOM.nextBytes(iv);
			Cipher c = Cipher.getInstance(pkcs5 ? "AES/CBC/PKCS5Padding" : "AES/CBC/NoPadding");
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			byte[] body = c.doFinal(pkcs5 ? plain : Arrays.copyOf(plain, (plain.length + 15) / 16 * 16));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(iv);
			out.write(body);
			return out.toByteArray();
		} catch (GeneralSecurityException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static byte[] decrypt(byte[] key, byte[] data, boolean pkcs5) throws GeneralSecurityException {
		if (data.length < 32 || data.length % 16 != 0) {
			throw new GeneralSecurityException("bad cipher text length " + data.length);
		}
		Cipher c = Cipher.getInstance(pkcs5 ? "AES/CBC/PKCS5Padding" : "AES/CBC/NoPadding");
		c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
		return c.doFinal(data, 16, data.length - 16);
	}

	/** A new session key, and the enctn that carries it to the app (encrypted as in encodeType 3). */
	static byte[] newSessionKey() {
		byte[] key = new byte[16];
		RANDOM.nextBytes(key);
		return key;
	}

	public static String enctn(byte[] sessionKey) {
		return hex(encrypt(APP_KEY, sessionKey, false));
	}

	/**
	 * The answer as PacketEntity.decryptResponse reads it: a successful answer with data to a
	 * packet sent with encodeType 3 or 4 carries its data as the hex of the encrypted data text
	 * (the JSON of an object or list, a string as it is).
	 */
	static JsonObject seal(Packet p, JsonObject answer) {
		JsonElement data = answer.get("data");
		boolean success = "C100000".equals(answer.get("code").getAsString());
		if (p == null || p.encodeType == 0 || !success || data == null || data.isJsonNull()) {
			return answer;
		}
		String text = data.isJsonPrimitive() ? data.getAsString() : data.toString();
		if (text.isEmpty()) {
			return answer;
		}
		byte[] plain = text.getBytes(StandardCharsets.UTF_8);
		byte[] sealed;
		if (p.encodeType == 3) {
			sealed = encrypt(APP_KEY, plain, false);
		} else if (p.encodeType == 4) {
			sealed = encrypt(p.key != null ? p.key : APP_KEY, plain, true);
		} else {
			sealed = plain; // HttpCryptData.decrypt leaves the other types as they are
		}
		JsonObject out = answer.deepCopy();
		out.addProperty("data", hex(sealed));
		return out;
	}

	static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte x : b) {
			sb.append(String.format("%02X", x & 0xff));
		}
		return sb.toString();
	}

	static byte[] unhex(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}

	/** The app's services/packet/InternetChecksum. */
	static final class InternetChecksum {
		static long checksum(byte[] src) {
			int i = 0;
			long checksum = 0;
			int len = src.length;
			while (len > 1) {
				int y = src[i] << 8 & 0xff00 | src[i + 1] & 0xff;
				checksum += y;
				if ((checksum & 0xffff0000L) > 0) {
					checksum = checksum & 0xffff;
					checksum += 1;
				}
				i += 2;
				len -= 2;
			}
			if (len > 0) {
				checksum += src[i] << 8 & 0xff00;
				if ((checksum & 0xffff0000L) > 0) {
					checksum = checksum & 0xffff;
					checksum += 1;
				}
			}
			return ~checksum & 0xffff;
		}
	}
}
