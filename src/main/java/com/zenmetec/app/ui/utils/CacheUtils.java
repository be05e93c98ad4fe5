/*
 * Measures and clears two cache locations: the app's cache directory and the image cache directory
 * given by StorageUtils. sizeOf walks each tree recursively and adds up file lengths.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;

import com.zenmetec.app.common.utils.StorageUtils;

import java.io.File;

/**
 * 缓存（应用缓存目录和图片缓存目录）的大小统计与清除
 */
public class CacheUtils {

	/**
	 * 缓存大小(MB)
	 */
	public static double getCacheSize(Context context) {
		long bytes = sizeOf(context.getCacheDir()) + sizeOf(new File(StorageUtils.getInstance().getImageCacheDir()));
		// Converts bytes to MB, for example 3145728 bytes gives 3.0.
		return bytes / 1024.0 / 1024.0;
	}

	/**
	 * 清除缓存
	 */
	public static void clearCache(Context context) {
		// Only the entries inside the app cache directory are removed, so the directory itself
		// stays; the image cache path is passed whole to deleteDir.
		File[] files = context.getCacheDir().listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					StorageUtils.deleteDir(f.getAbsolutePath());
				} else {
					f.delete();
				}
			}
		}
		StorageUtils.deleteDir(StorageUtils.getInstance().getImageCacheDir());
	}

	private static long sizeOf(File file) {
		// A null or missing path adds 0, and so does a directory whose listing comes back null.
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += sizeOf(child);
			}
		}
		return size;
	}
}
