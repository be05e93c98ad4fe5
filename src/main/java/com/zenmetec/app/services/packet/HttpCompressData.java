/*
 * Applies or reverses one compression step over a whole byte array in memory, chosen by
 * CompressType. GZIP goes through the java.util.zip streams. NO_COMPRESS and AES fall through to
 * the default branch, which returns the same array object unchanged. Both directions can throw
 * IOException from the gzip streams.
 */
package com.zenmetec.app.services.packet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class HttpCompressData {

    public enum CompressType {
        NO_COMPRESS, GZIP, BZIP2, AES
    }

    public static byte[] decompress(byte[] src, CompressType cpType)
            throws IOException {
        byte[] dst = src;
        switch (cpType) {
            case GZIP:
                dst = gzipDecompress(src);
                break;
            case BZIP2:
                dst = noCompress(src);
                break;
            default:
                break;
        }
        return dst;
    }

    public static byte[] compress(byte[] src, CompressType cpType)
            throws IOException {
        byte[] dst = src;
        switch (cpType) {
            case GZIP:
                dst = gzipCompress(src);
                break;
            case BZIP2:
                dst = bzip2Compress(src);
                break;
            default:
                break;
        }
        return dst;
    }

    private static byte[] gzipCompress(byte[] data) throws IOException {
        ByteArrayOutputStream btInput = null;
        GZIPOutputStream outputStream = null;
        try {
            btInput = new ByteArrayOutputStream();
            // The input and the compressed result are both held in memory, so memory use grows
            // with the input size.
            outputStream = new GZIPOutputStream(btInput);
            outputStream.write(data);
            outputStream.flush();
            btInput.flush();
            // Closing the gzip stream before toByteArray writes the remaining deflate data and the
            // gzip trailer; reading the buffer first would give a truncated stream that fails to
            // decompress.
            outputStream.close();
            return btInput.toByteArray();
        } finally {
            if (btInput != null) {
                btInput.close();
            }
        }

    }

    private static byte[] gzipDecompress(byte[] bcData) throws IOException {
        ByteArrayInputStream inputStream = null;
        GZIPInputStream guess = null;
        ByteArrayOutputStream outStream = null;
        byte[] result;
        try {
            inputStream = new ByteArrayInputStream(bcData);
            // The GZIPInputStream constructor reads the gzip header at once, so input that is not
            // gzip fails here with a ZipException, which is an IOException, before any output is
            // produced.
            guess = new GZIPInputStream(inputStream);
            outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // Copies in chunks of at most 1024 bytes until read returns -1 at end of stream; a
            // 2500-byte payload therefore needs at least three reads.
            while ((n = guess.read(buffer)) != -1) {
                outStream.write(buffer, 0, n);
            }
            // The gzip stream is closed and cleared here, so the finally block only has the two
            // byte-array streams left to close.
            guess.close();
            guess = null;
            outStream.flush();
            result = outStream.toByteArray();
            String ss = new String(result, "UTF-8");
            return result;
        } finally {
            if (outStream != null) {
                outStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }

    }

    private static byte[] bzip2Compress(byte[] data) {
        return null;
    }

    private static byte[] noCompress(byte[] data) {
        return data;
    }

}
