/*
 * Checks HttpCryptData in both directions against PacketCodec for two crypt types. The first is
 * the app-key cipher with zero padding to 16-byte blocks. The second is AES packets under a
 * session key taken from an enctn token. Each check encrypts on one side and decrypts on the
 * other.
 */
package com.zenmetec.app.services.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.zenmetec.app.services.packet.HttpCryptData.CryptType;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.PacketCodec;

/**
 * The app's packet cipher (HttpCryptData over the native AesCipherJni) against the server side's
 * javax.crypto. Runs in the Robolectric sandbox like the other tests: a JNI library binds to one
 * class loader only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpCryptDataTest {

	private static final byte[] TEXT = "{\"sfzmhm\":\"110101199001011234\",\"xm\":\"张三\"}".getBytes(StandardCharsets.UTF_8);

	@Test
	public void androidCryptUsesTheAppKeyWithZeroPadding() throws Exception {
		byte[] sent = HttpCryptData.encrypt(TEXT, CryptType.ANDROID_CRYPT);
		// Zero padding rounds up to the next multiple of 16; for example a 45-byte text gives (45
		// + 15) / 16 * 16 = 48 bytes. Decryption keeps the padding bytes, so both directions
		// compare against padded.
		byte[] padded = Arrays.copyOf(TEXT, (TEXT.length + 15) / 16 * 16);
		assertArrayEquals(padded, PacketCodec.decrypt(PacketCodec.APP_KEY, sent, false));

		byte[] answer = PacketCodec.encrypt(PacketCodec.APP_KEY, TEXT, false);
		assertArrayEquals(padded, HttpCryptData.decrypt(answer, CryptType.ANDROID_CRYPT));
	}

	@Test
	public void sessionKeyFromEnctnEncryptsAesPackets() throws Exception {
		byte[] key = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
		byte[] enctn = AesCipherJni.hexToBytes(PacketCodec.enctn(key));
		// native_token turns the enctn bytes back into the key, returned as hex. The
		// ENCODETYPE_AES packets below are then expected under that same key, with no padding left
		// over.
		assertEquals(AesCipherJni.toHexString(key), new AesCipherJni().native_token(enctn, enctn.length));

		byte[] sent = HttpCryptData.encrypt(TEXT, CryptType.ENCODETYPE_AES);
		assertArrayEquals(TEXT, PacketCodec.decrypt(key, sent, true));
		assertArrayEquals(TEXT, HttpCryptData.decrypt(PacketCodec.encrypt(key, TEXT, true), CryptType.ENCODETYPE_AES));

		// Twenty zero bytes do not decrypt to a packet, and the result is null rather than an
		// exception.
		assertNull(HttpCryptData.decrypt(new byte[20], CryptType.ENCODETYPE_AES));
	}
}
