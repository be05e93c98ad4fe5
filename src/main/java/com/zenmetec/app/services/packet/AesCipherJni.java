/*
 * Exposes functions from a native library, which is loaded once when the class is first
 * initialized. It also holds two pure-Java helpers that convert between byte arrays and
 * hexadecimal text. If the library cannot be loaded, UnsatisfiedLinkError is thrown from class
 * initialization. HttpCryptData passes each array's full length as the len argument of the
 * byte-array natives.
 */
package com.zenmetec.app.services.packet;

import android.widget.TextView;

/**
 * aes加密解密类
 */
public class AesCipherJni {
    TextView textView;

    // Loads the 'AesCipher-Jni' native library when the class is initialized.
    static {
        System.loadLibrary("AesCipher-Jni");
    }

    public native String stringFromJNI();

    public native String unimplementedStringFromJNI();

    public native String stringFromHint(String prefix);

    public native String native_printf();

    public native String native_cert(byte[] key,int len);

    public native String native_token(byte[] key,int len);

    public native String native_cert_token(byte[] key,int len);

    public static native byte[] native_enc(byte[] value_in, int len);

    public static native byte[] native_dec(byte[] value_in, int len);

    public static native byte[] native_t_set(byte[] value_in, int len);

    public static native byte[] native_cert_enc(byte[] value_in, int len);

    public static native byte[] native_n_eapp(byte[] value_in, int len);

    public static native byte[] native_cert_dec(byte[] value_in, int len);

    /**
     * bytes转换成16进制字符串
     */
    public static String toHexString(byte[] data) {
        // Each byte gives exactly two digits, and the high nibble is masked before the shift so
        // sign extension cannot leak in; for example, byte 0xAB gives "a" then "b", which the
        // final step uppercases to "AB".
        final StringBuilder sb = new StringBuilder(data.length * 2);
        for(byte b: data) {
            sb.append(Integer.toHexString((b & 0xf0) >>> 4));
            sb.append(Integer.toHexString(b & 0xf));
        }
        return sb.toString().toUpperCase();
    }

    public static byte[] hexToBytes(String hexString){
        // Reads two characters per byte, so the last character of an odd-length string is ignored
        // and a non-hex pair throws NumberFormatException; "FF" parses to 255 and is stored as -1.
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            String h = hexString.substring(i * 2, i * 2 + 2);
            bytes[i] = (byte) Integer.parseInt(h, 16);
        }
        return bytes;
    }
}
