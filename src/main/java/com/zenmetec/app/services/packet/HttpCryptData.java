/*
 * Maps each CryptType to a transform over a whole byte array, with three entry points. encrypt
 * handles outgoing data and decrypt handles incoming data with no check. decryptVerified
 * transforms the data and then compares the result against a 16-bit Internet checksum. The
 * ANDROID_CRYPT and ENCODETYPE_AES cases call static natives in AesCipherJni with the full array
 * length, and the other cases call the helper methods below.
 */
package com.zenmetec.app.services.packet;

import com.zenmetec.app.communication.jsonclient.ExecuteException;

public class HttpCryptData {

    public enum CryptType {
        NO_CRYPT, RSA_CRYPT, SHA_CRYPT, ANDROID_CRYPT,ENCODETYPE_AES,AES_CRYPT, AESBASE64_CRYPT, BASE64_CRYPT
    }

    /**
     * InternetChecksum only returns values from 0 to 0xFFFF, so a checksum outside that range can
     * never verify.
     */
    public static boolean verify(byte[] content, long checksum) {
        return InternetChecksum.checksum(content) == checksum;
    }

    public static byte[] decrypt(byte[] content, CryptType cryptType)
            throws ExecuteException {
        // Only ANDROID_CRYPT and ENCODETYPE_AES change the data here; every other type, including
        // NO_CRYPT, returns the input array itself, and a null cryptType throws
        // NullPointerException at the switch.
        byte[] dst = content;
        switch (cryptType) {
            case ANDROID_CRYPT:
                dst = AesCipherJni.native_n_eapp(content, content.length);
                break;
            case ENCODETYPE_AES:
                dst = AesCipherJni.native_dec(content, content.length);
                break;
            default:
                break;
        }
        return dst;
    }

    public static byte[] encrypt(byte[] content, CryptType cryptType)
            throws ExecuteException {
        byte[] dst = content;
        // Every current CryptType has its own case, so the default branch that returns null is
        // reached only if a new constant is added without a case here.
        switch (cryptType) {
            case NO_CRYPT:
                break;
            case RSA_CRYPT:
                dst = rsaEncrypt(content);
                break;
            case SHA_CRYPT:
                dst = shaDigest(content);
                break;
            case ANDROID_CRYPT:
                dst = AesCipherJni.native_t_set(content, content.length);
                break;
            case ENCODETYPE_AES:
                dst = AesCipherJni.native_enc(content, content.length);
                break;
            case AES_CRYPT:
                dst = aesEncrypt(content);
                break;
            case BASE64_CRYPT:
                dst = base64Encode(content);
                break;
            case AESBASE64_CRYPT:
                // AES is applied first and Base64 second, so a reader must undo Base64 before AES.
                dst = base64Encode(aesEncrypt(content));
                break;
            default:
                dst = null;
                break;
        }
        return dst;
    }

    public static byte[] decryptVerified(byte[] content, CryptType cryptType,
                                         long checksum) throws ExecuteException {
        byte[] dst = content;
        switch (cryptType) {
            case NO_CRYPT:
                break;
            case RSA_CRYPT:
                dst = rsaDecrypt(content);
                break;
            case SHA_CRYPT:
                dst = shaVerify(content);
                break;
            case ANDROID_CRYPT:
                dst = AesCipherJni.native_cert_enc(content, content.length);
                break;
            case ENCODETYPE_AES:
                dst = AesCipherJni.native_cert_enc(content, content.length);
                break;
            case AES_CRYPT:
                dst = aesDecrypt(content);
                break;
            case BASE64_CRYPT:
                dst = base64Decode(content);
                break;
            default:
                dst = null;
                break;
        }
        // The checksum is taken over the output of the transform, so the sender must compute it
        // over the plain data rather than over the bytes sent; a mismatch raises ExecuteException
        // instead of returning data.
        if (!verify(dst, checksum)) {
            throw new ExecuteException("Decrypted data verification fail");
        }
        return dst;
    }

    protected static byte[] rsaEncrypt(byte[] content) {
        return content;
    }

    protected static byte[] rsaDecrypt(byte[] encrypted) {
        return encrypted;
    }

    protected static byte[] base64Encode(byte[] content) {
        return content;
    }

    protected static byte[] base64Decode(byte[] encoded) {
        return encoded;
    }

    protected static byte[] shaDigest(byte[] content) {
        return content;
    }

    protected static byte[] shaVerify(byte[] digested) {
        return digested;
    }

    private static byte[] aesEncrypt(byte[] content){
        return content;
    }

    private static byte[] aesDecrypt(byte[] encrypted){
        return encrypted;
    }
}
