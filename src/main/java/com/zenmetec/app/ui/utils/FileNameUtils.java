/*
 * Turns a URL into a cache file name by taking the MD5 digest of its UTF-8 bytes and writing each
 * byte as two lowercase hex digits, 32 characters in all. If MD5 or UTF-8 is unavailable, it uses
 * the decimal hashCode instead, which can start with a minus sign.
 */
package com.zenmetec.app.ui.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 由网络地址生成本地缓存文件名
 */
public class FileNameUtils {

	/**
	 * 把地址转为文件名：地址的MD5值(32位小写十六进制)，同一地址总得到同一文件名
	 */
	public static String toFileName(String url) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask turns negative bytes into 0–255, so each one prints as exactly two hex
				// digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return String.valueOf(url.hashCode());
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(url.hashCode());
		}
	}
}
