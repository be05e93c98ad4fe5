/*
 * Builds a PacketEntity with encodeType 3, compression and one JPG upload, writes it to memory,
 * and parses the bytes back in write order with DataInputStream. Any change to field order in the
 * writer breaks the test at that field. The second test feeds decryptResponse a success, a
 * failure, blank text and a plain-mode answer. setUp clears the static session id that other tests
 * may have set.
 */
package com.zenmetec.app.services.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenmetec.app.common.utils.AppInfo;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The packet PacketEntity writes (header, encrypted JSON part, file parts) read back field by
 * field, and decryptResponse on the answers the server gives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PacketEntityTest {

	private static final String JSON = "{\"appid\":\"610000\",\"data\":\"{\\\"xm\\\":\\\"张三\\\"}\"}";

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		AppPreferences.init(app);
		AppInfo.init(app);
		DeviceInfo.setContext(app);
		PacketEntity.sessionId = "";
	}

	@Test
	public void packetCarriesHeaderEncryptedCompressedJsonAndFiles() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		// encodeType 3 and compressType 1 produce the encrypted and gzipped JSON part read below.
		params.put("encodeType", (byte) 3);
		params.put("compressType", 1);
		byte[] photo = "not really a jpeg".getBytes(StandardCharsets.US_ASCII);
		PacketEntity entity = new PacketEntity(JSON, params,
				new PacketEntity.UploadFile(PacketUploadFileType.JPG, new ByteArrayInputStream(photo), "photo.v2.jpg"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		entity.writeTo(out);
		// The declared content length must match the number of bytes actually written.
		assertEquals(entity.getContentLength(), out.size());

		DataInputStream in = new DataInputStream(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(1, in.readByte());
		assertEquals(PacketConstants.packetMagic, in.readInt());
		// Two header bytes are skipped without being checked.
		in.readByte();
		in.readByte();
		assertEquals(1, in.readByte());
		assertEquals(PacketConstants.defaultChannel, in.readByte());
		assertEquals(DeviceInfo.getInstance().getDeviceId(), in.readUTF());
		assertEquals("NIL", in.readUTF());
		assertEquals(1, in.readByte());
		assertEquals(3, in.readByte());

		// JSON part: gzip, then the app-key cipher; the checksum is over the plain text
		assertEquals(TmriPacketType.JSON.ordinal(), in.readByte());
		// Part lengths and checksums are written as UTF strings of decimal numbers, not as binary
		// integers.
		byte[] body = new byte[Integer.parseInt(in.readUTF())];
		long checksum = Long.parseLong(in.readUTF());
		// A byte 2 comes before each part's data and a byte 3 after it, and both are checked for
		// the JSON and file parts.
		assertEquals(2, in.readByte());
		in.readFully(body);
		assertEquals(3, in.readByte());
		// Reading undoes the writer's steps in reverse order: decrypt first, then gunzip.
		byte[] plain = gunzip(HttpCryptData.decrypt(body, HttpCryptData.CryptType.ANDROID_CRYPT));
		assertEquals(JSON, new String(plain, StandardCharsets.UTF_8));
		assertEquals(checksum, InternetChecksum.checksum(plain));

		// file part: gzip only, the name without its extensions, the type's ordinal
		assertEquals(TmriPacketType.BINARY.ordinal(), in.readByte());
		byte[] file = new byte[Integer.parseInt(in.readUTF())];
		// The file checksum is over the raw photo bytes, not the gzipped ones.
		assertEquals(InternetChecksum.checksum(photo), Long.parseLong(in.readUTF()));
		assertEquals(2, in.readByte());
		assertEquals("photo", in.readUTF());
		assertEquals(PacketUploadFileType.JPG.ordinal(), in.readByte());
		in.readFully(file);
		assertEquals(3, in.readByte());
		assertArrayEquals(photo, gunzip(file));
		// End of stream: nothing follows the single file part.
		assertEquals(-1, in.read());
	}

	@Test
	public void decryptResponseOpensOnlySuccessfulEncryptedAnswers() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("encodeType", (byte) 3);
		PacketEntity entity = new PacketEntity(JSON, params);

		String data = "{\"hphm\":\"陕A12345\"}";
		byte[] sealed = HttpCryptData.encrypt(data.getBytes(StandardCharsets.UTF_8), HttpCryptData.CryptType.ANDROID_CRYPT);
		// Same shape as a server success: the encrypted data as hex text inside the data string.
		String answer = "{\"code\":\"C100000\",\"message\":\"ok\",\"data\":\"" + AesCipherJni.toHexString(sealed) + "\"}";
		JsonObject opened = JsonParser.parseString(entity.decryptResponse(answer)).getAsJsonObject();
		// the opened object is put back as JSON, not as a string
		assertEquals(JsonParser.parseString(data), opened.get("data"));
		assertEquals("C100000", opened.get("code").getAsString());

		// failures and empty data come back untouched, blank text as null
		String failure = "{\"code\":\"E100101\",\"message\":\"wrong\",\"data\":\"\"}";
		// The failure answer with empty data is returned exactly as given, compared as text.
		assertEquals(failure, entity.decryptResponse(failure));
		assertEquals(null, entity.decryptResponse("  "));

		// encodeType 0 is plain text both ways
		PacketEntity plain = new PacketEntity(JSON, null);
		// With a null parameter map the entity uses encodeType 0, and decryptResponse returns even
		// a hex-bearing answer unchanged.
		assertEquals(answer, plain.decryptResponse(answer));
	}

	private static byte[] gunzip(byte[] b) throws Exception {
		try (GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(b))) {
			// readAllBytes reads to the end of the gzip stream; try-with-resources closes it.
			return gz.readAllBytes();
		}
	}
}
