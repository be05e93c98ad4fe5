/*
 * Decodes image files at a reduced size, re-encodes them as JPEG under a size limit, and recycles
 * bitmaps. loadBitmap first reads only the image bounds, then lets computeSampleSize choose the
 * sample factor, then decodes. compressImage builds on loadBitmap with a COMPRESS_MAX_PIXELS cap.
 * The other decode and compress methods pass their arguments unchanged to loadBitmap, decodeFile
 * or compressImage.
 */
package com.zenmetec.app.ui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片解码、压缩和回收
 */
public class BitmapUtils {

	/** 压缩时图片的最大像素数 */
	private static final int COMPRESS_MAX_PIXELS = 1280 * 1280;

	/**
	 * 计算采样率，使解码后的图片最短边不小于minSideLength、像素数不超过maxNumOfPixels
	 * @param minSideLength -1表示不限
	 * @param maxNumOfPixels -1表示不限
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		// Smallest factor that keeps the pixel count under the cap. For a 4000x3000 image with a
		// cap of 1638400, sqrt(12000000/1638400) is about 2.71, which rounds up to 3.
		int lowerBound = (maxNumOfPixels <= 0) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		// Largest factor that keeps the shorter side at or above minSideLength; 128 stands in as
		// the limit when there is no minimum.
		int upperBound = (minSideLength <= 0) ? 128
				: (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
		int initialSize;
		// When the two limits conflict, the pixel cap wins.
		if (upperBound < lowerBound) {
			initialSize = lowerBound;
		} else if (maxNumOfPixels <= 0 && minSideLength <= 0) {
			initialSize = 1;
		} else if (minSideLength <= 0) {
			initialSize = lowerBound;
		} else {
			initialSize = upperBound;
		}
		// Factors up to 8 are rounded up to a power of two, so 3 becomes 4, and the 4000x3000
		// example decodes at 1000x750.
		if (initialSize <= 8) {
			int size = 1;
			while (size < initialSize) {
				size <<= 1;
			}
			return size;
		}
		// Factors above 8 are rounded up to a multiple of 8, for example (9+7)/8*8 = 16.
		return (initialSize + 7) / 8 * 8;
	}

	/**
	 * 按最短边和最大像素数解码图片文件
	 * @return 解码结果，失败返回null
	 */
	public static Bitmap loadBitmap(String path, int minSideLength, int maxNumOfPixels) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// The bounds-only pass returns no bitmap and just fills in outWidth and outHeight. A file
		// that cannot be read leaves them non-positive, which the next check turns into null.
		BitmapFactory.decodeFile(path, opts);
		if (opts.outWidth <= 0 || opts.outHeight <= 0) {
			return null;
		}
		opts.inSampleSize = computeSampleSize(opts, minSideLength, maxNumOfPixels);
		opts.inJustDecodeBounds = false;
		try {
			return BitmapFactory.decodeFile(path, opts);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	public static Bitmap decodeBitmap(String path, int minSideLength, int maxNumOfPixels) {
		return loadBitmap(path, minSideLength, maxNumOfPixels);
	}

	public static Bitmap decodeScaled(String path, int minSideLength, int maxNumOfPixels) {
		return loadBitmap(path, minSideLength, maxNumOfPixels);
	}

	public static Bitmap decodeScaledBitmap(String path, int minSideLength, int maxNumOfPixels) {
		return loadBitmap(path, minSideLength, maxNumOfPixels);
	}

	public static Bitmap decodeBitmapWithinPixels(String path, int minSideLength, int maxNumOfPixels) {
		return loadBitmap(path, minSideLength, maxNumOfPixels);
	}

	/**
	 * 按给定采样率解码图片文件
	 * @return 解码结果，失败返回null
	 */
	public static Bitmap decodeFile(String path, int inSampleSize) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = inSampleSize;
		try {
			return BitmapFactory.decodeFile(path, opts);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	public static Bitmap decodeBitmap(String path, int inSampleSize) {
		return decodeFile(path, inSampleSize);
	}

	public static Bitmap decodeSampledBitmap(String path, int inSampleSize) {
		return decodeFile(path, inSampleSize);
	}

	public static Bitmap loadScaledBitmap(String path, int inSampleSize) {
		return decodeFile(path, inSampleSize);
	}

	/**
	 * 把图片压缩为不大于maxKb千字节的JPEG文件
	 * @param maxKb 最大文件大小(KB)
	 * @param srcPath 原图路径
	 * @param destPath 压缩后文件路径
	 * @return 是否压缩成功
	 */
	public static boolean compressImage(int maxKb, String srcPath, String destPath) {
		// -1 drops the shortest-side limit, so only the pixel cap sets the decode size.
		Bitmap bitmap = loadBitmap(srcPath, -1, COMPRESS_MAX_PIXELS);
		if (bitmap == null) {
			return false;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Quality goes 100, 90, down to 10 while the output is too big. The size is in whole KB
		// rounded down, so 205000 bytes counts as 200 and passes for maxKb 200. If quality 10 is
		// still too big, that output is written anyway and the method returns true.
		while (baos.size() / 1024 > maxKb && quality > 10) {
			quality -= 10;
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		// The encoded bytes live on in baos, so the bitmap can be freed before writing to disk.
		bitmap.recycle();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(destPath);
			baos.writeTo(fos);
			fos.flush();
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}

	public static boolean compressFile(int maxKb, String srcPath, String destPath) {
		return compressImage(maxKb, srcPath, destPath);
	}

	public static boolean compressBitmapFile(int maxKb, String srcPath, String destPath) {
		return compressImage(maxKb, srcPath, destPath);
	}

	public static boolean compressImageToFile(int maxKb, String srcPath, String destPath) {
		return compressImage(maxKb, srcPath, destPath);
	}

	/**
	 * 回收图片
	 * @return null，便于调用处清空引用
	 */
	public static Bitmap recycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		// Always returns null so the caller can clear its reference in the same statement.
		return null;
	}
}
