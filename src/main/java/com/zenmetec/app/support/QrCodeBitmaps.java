/*
 * Encodes text as a QR code with ZXing and draws the resulting bit matrix into an ARGB_8888
 * bitmap, with black modules on a transparent background. The one-argument overload delegates with
 * a 480 by 480 size.
 */
package com.zenmetec.app.support;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 生成二维码的位图。
 * 
 *
 */
public class QrCodeBitmaps {

    private QrCodeBitmaps() {
    }

    /**
     * 生成位图。
     * 
     * @param content
     *            二维码原始数据
     * @return qr code bitmap
     * @throws WriterException
     *             编码数据异常
     */
    public static Bitmap createQrBitmap(String content) throws WriterException {
        return createQrBitmap(content, 480, 480);
    }

    /**
     * 生成位图。
     * 
     * @param content
     *            二维码原始数据
     * @param width
     *            二维码图像宽度
     * @param height
     *            二维码图像高度
     * 
     * @return qr code bitmap
     * @throws WriterException
     *             编码数据异常
     */
    public static Bitmap createQrBitmap(String content, final int width, final int height)
            throws WriterException {

        // 设置二维码编码为UTF8，防止与扫描器乱码
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        // Without this hint, non-ASCII content such as Chinese text would be encoded in the
        // writer's default character set.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");

        // 生成二维码矩阵信息
        BitMatrix matrix = new MultiFormatWriter().encode(
                content, BarcodeFormat.QR_CODE, width, height, hints);

        // The bitmap size follows the returned matrix, not the requested width and height.
        int iw = matrix.getWidth();
        int ih = matrix.getHeight();
        // Java zero-fills the array, so unset pixels stay 0x00000000, which is fully transparent;
        // only set modules become opaque black, stored row-major at index y * iw + x.
        int[] pixels = new int[iw * ih];

        // 给像素按行赋值
        for (int y = 0; y < ih; y++) {
            for (int x = 0; x < iw; x++) {
                // 如果二维码相应坐标有值，即为无空白处，就填充黑色
                if (matrix.get(x, y)) {
                    pixels[y * iw + x] = 0xff000000;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
        // Stride iw matches the row-major layout filled above.
        bitmap.setPixels(pixels, 0, iw, 0, 0, iw, ih);
        return bitmap;
    }
}
