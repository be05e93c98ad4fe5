/*
 * Reports memory sizes in kilobytes. Available memory comes from ActivityManager.MemoryInfo, and
 * total memory is parsed from the first line of /proc/meminfo.
 */
package com.zenmetec.app.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class MemoryUtils {

	/**
	 * 获取当前可用内存。<br>
	 * 
	 * @param content 上下文信息
	 * @return 当前可用内存。<br/>
	 *         单位为KB
	 */
	public static long getAvailableMemory(Context content) {
		ActivityManager am = (ActivityManager) content.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		return mi.availMem / 1024; // 将获取的内存大小换算为KB
	}

	/**
	 * 获取系统总内存
	 * 
	 * @return 系统总内存
	 * 		   单位为KB
	 */
	public static long getTotalMemory() {
		// 读取/proc/meminfo的第一行并解析出总内存(KB)
		BufferedReader br = null;
		String str = null;
		try {
			// A buffer of 8 chars is used because only the first line is read.
			br = new BufferedReader(new FileReader("/proc/meminfo"), 8);
			String line = br.readLine();
			if (line != null) {
				str = line;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		int begin = str.indexOf(':');
		final int unit = str.indexOf('k');
		// Takes the text between the colon and the first 'k'; e.g. "MemTotal:  2048000 kB" gives
		// 2048000, which is then parsed as an int.
		String memsize = str.substring(begin + 1, unit).trim();
		return Integer.parseInt(memsize);
	}
}
