/*
 * Thin wrapper that returns the bytes from android.util.Base64.decode; malformed input makes that
 * call throw IllegalArgumentException.
 */
package com.zenmetec.app.communication.base64;

import android.util.Base64;

/**
 * Base64解码，flags同{@link Base64}
 */
public class Base64Utils {

	public static byte[] decode(String str, int flags) {
		return Base64.decode(str, flags);
	}
}
