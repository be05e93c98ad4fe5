/*
 * Reads device and process state from Android system services, the filesystem and /proc, and
 * returns codes, numbers or strings through static methods. isRooted and getGpsState return the
 * constants stateTrue, stateFalse and stateUnknown (1, 0 and -1), and rootState keeps the root
 * check once it has run. getCpuUsage builds on getTotalCpuTime and getProcessCpuTime, sampling
 * each of them twice. Several methods catch failures and fall back to defaults such as -1, "0M" or
 * the unknown-operator name.
 */
package com.zenmetec.app.common.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 设备信息
 */
public class DeviceInfo {
	private static final int stateUnknown = -1;
	private static final int stateTrue = 1;
	private static final int stateFalse = 0;
	private static int rootState = stateUnknown;

	/**
	 * 获取整个内存总大小
	 */
	public static long getTotalMemory(Context context) {
		long availableMemory = MemoryUtils.getAvailableMemory(context);
		return availableMemory / 1024;
	}

	
	/**
	 * Returns the active network's ConnectivityManager type constant, or -1 when there is no
	 * active network or it is not available.
	 */
	public static int getNetworkType(Context context){
		StringBuffer netSB = new StringBuffer();
		int netType = -1;
		ConnectivityManager connMan = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netWorkInfo = connMan.getActiveNetworkInfo();
		if(connMan==null||netWorkInfo==null||!netWorkInfo.isAvailable())
		{
		}else{
			netType = netWorkInfo.getType();
		    
		}
		return netType;
	}

	/**
	 * 判断设备是否Root
	 */
	public static int isRooted() {
		// After the first scan rootState is 1 or 0, so later calls return the stored answer
		// without touching the filesystem, and a change in root status afterwards is not seen.
		if (DeviceInfo.rootState == stateTrue) {
			return stateTrue;
		} else if (DeviceInfo.rootState == stateFalse) {
			return stateFalse;
		} else {
			String paths[] = { "/system/bin/",
					"/system/xbin/",
					"/system/sbin/", 
					"/sbin/", "/vendor/bin/" };
			// Finding su in any of the five directories means rooted; an exception during the scan
			// falls through to the not-rooted result.
			try {
				for (int i = 0; i < paths.length; i++) {
					File suFile = new File(paths[i] + "su");
					if (suFile != null && suFile.exists()) {
						DeviceInfo.rootState = stateTrue;
						return stateTrue;
					}
				}
			} catch (Exception e) {
			}
			DeviceInfo.rootState = stateFalse;
		}
		return stateFalse;
	}

	/**
	 * 获取屏幕方向：横屏返回0，否则返回1
	 * 
	 * @param context
	 */
	public static int getScreenOrientation(Context context) {
		// Only landscape maps to 0; portrait, square and undefined orientations all give 1.
		int orientation = context.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return 0;
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			return 1;
		} else {
			return 1;
		}
	}

	/**
	 * 获取GPS信息
	 * 
	 * @param context
	 */
	public static int getGpsState(Context context) {
		// Starts at -1 and becomes 1 only when the GPS provider is enabled, so a disabled provider
		// and a failed lookup both return -1.
		int gpsStatus = stateUnknown;
		try {
			LocationManager loctionManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			// 判断GPS模块是否开启
			if (loctionManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				gpsStatus = stateTrue;
			}
		} catch (Exception ex) {

		}
		return gpsStatus;

	}

	/*
	 * 获得系统cpu使用率
	 */
	public static float getCpuUsage() {
		// The result is the process's share of total CPU ticks between two samples taken 360 ms
		// apart, times 100: 200 total ticks and 10 process ticks give 5.0. A zero total delta
		// makes the float division yield NaN or Infinity instead of throwing.
		float cpuUsage = 0;
		float fsysCpuTime = getTotalCpuTime();
		float fsysProcessCpuTime = getProcessCpuTime();
		// 休眠360毫秒，获取第二次的CPU时间
		try {
			Thread.sleep(360);
		} catch (Exception ex) {
		}
		float ssysCpuTime = getTotalCpuTime();
		float ssysProcessCpuTime = getProcessCpuTime();
		cpuUsage = (ssysProcessCpuTime - fsysProcessCpuTime) * 100.0F
				/ (ssysCpuTime - fsysCpuTime);
		return cpuUsage;
	}

	/*
	 * 获取系统总的CPU时间
	 */
	public static long getTotalCpuTime() {
		String cpuInfos[] = null;
		BufferedReader cpuInfoReader = null;
		try {
			cpuInfoReader = new BufferedReader(new InputStreamReader(
					new FileInputStream("/proc/stat")), 1000);
			String cpuInfoNextLine = cpuInfoReader.readLine();
			cpuInfoReader.close();
			if (!StringUtils.isEmpty(cpuInfoNextLine)) {
				cpuInfos = cpuInfoNextLine.split(" ");
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		// The first /proc/stat line starts with "cpu" and two spaces, so split(" ") leaves an
		// empty token at index 1. Indices 2 to 8 are then the user, nice, system, idle, iowait,
		// irq and softirq counters summed here.
		return Long.parseLong(cpuInfos[2]) + Long.parseLong(cpuInfos[3])
				+ Long.parseLong(cpuInfos[4]) + Long.parseLong(cpuInfos[6])
				+ Long.parseLong(cpuInfos[5]) + Long.parseLong(cpuInfos[7])
				+ Long.parseLong(cpuInfos[8]);
	}

	/**
	 * 获取应用程序的CPU时间
	 */
	public static long getProcessCpuTime() {
		int pid = android.os.Process.myPid();
		BufferedReader cpuInfoReader = null;
		String cpuInfos[] = null;
		try {
			cpuInfoReader = new BufferedReader(new InputStreamReader(
					new FileInputStream("/proc/" + pid + "/stat")), 1000);
			String cpuInfoNextLine = cpuInfoReader.readLine();
			cpuInfoReader.close();
			cpuInfos = cpuInfoNextLine.split(" ");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Zero-based fields 13 to 16 of /proc/<pid>/stat are utime, stime, cutime and cstime, so
		// the sum includes CPU time of waited-for children.
		return Long.parseLong(cpuInfos[13]) + Long.parseLong(cpuInfos[14])
				+ Long.parseLong(cpuInfos[15]) + Long.parseLong(cpuInfos[16]);
	}

	/**
	 * 获取SD卡可用空间
	 */
	public static long getSdCardAvailableMb() {
		long sdCardInfo[] = new long[2];
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(sdcardDir.getPath());
			long bSize = sf.getBlockSize();
			long bCount = sf.getBlockCount();
			long availBlocks = sf.getAvailableBlocks();
			sdCardInfo[0] = bSize * bCount;// 总大小
			// Gives available bytes in megabytes (1048576 bytes each), e.g. 8589934592 free bytes
			// give 8192. Returns 0 when storage is not mounted.
			sdCardInfo[1] = bSize * availBlocks / (1024 * 1024);// 可用大小
		}
		return sdCardInfo[1];
	}

	public static Object[] getCpuInfo() {
		// Slot 0 holds the vendor ("ARM" or "INTEL"), slot 1 the ARM architecture digit or the cpu
		// family number, and slot 2 "neon" or "atom". Only slots 0 to 2 are ever written, and a
		// slot with no matching line stays null.
		Object[] cpuInfo = new Object[4];
		InputStream is = null;
		InputStreamReader ir = null;
		BufferedReader br = null;
		try {
			is = new FileInputStream("/proc/cpuinfo");
			ir = new InputStreamReader(is);
			br = new BufferedReader(ir);
			String nameProcessor = "Processor";
			String nameFeature = "Features";
			String nameModel = "model name";
			String nameCpuFamily = "cpu family";
			while (true) {
				String line = br.readLine();
				if (line == null) {
					break;
				}
				// Lines that do not split into exactly two parts, such as blank lines or values
				// that contain a colon, are skipped; later matching lines overwrite earlier ones.
				String[] pairs = line.split(":");
				if (pairs.length != 2)
					continue;
				String key = pairs[0].trim();
				String val = pairs[1].trim();
				if (key.compareTo(nameProcessor) == 0) {
					String pattern = "";
					// Reads the digits right after "ARMv", so "ARMv7 Processor rev 1 (v7l)" gives
					// 7. No digits makes parseInt throw, and the outer catch then ends the scan
					// and returns the slots filled so far. "Processor" is matched
					// case-sensitively, unlike the other keys.
					int startPos = val.indexOf("ARMv") + 4;
					for (int i = startPos; i < val.length(); i++) {
						String temp = String.valueOf(val.charAt(i));
						if (temp.matches("\\d")) {
							pattern += temp;
						} else {
							break;
						}
					}
					cpuInfo[0] = "ARM";
					cpuInfo[1] = Integer.parseInt(pattern);
				} else if (key.compareToIgnoreCase(nameFeature) == 0) {
					if (val.contains("neon")) {
						cpuInfo[2] = "neon";
					}
				} else if (key.compareToIgnoreCase(nameModel) == 0) {
					if (val.contains("Intel")) {
						cpuInfo[0] = "INTEL";
						cpuInfo[2] = "atom";
					}
				} else if (key.compareToIgnoreCase(nameCpuFamily) == 0) {
					cpuInfo[1] = Integer.parseInt(val);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (ir != null) {
				try {
					ir.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return cpuInfo;
	}
	/**
	 * 获取手机运营商
	 * @param context
	 */
	public static String getOperatorName(Context context){
		// Stays at the unknown name when the SIM operator code is empty, is not one of the listed
		// codes, or the lookup throws.
		String operatorName="未知";
		try {
			TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			String operatorString = telephonyManager.getSimOperator();
			if(null != operatorString && !"".equals(operatorString)){
				if (operatorString.equals("46000") ||operatorString.equals("46002")||operatorString.equals("46007")) {
					//中国移动
					operatorName="中国移动";
				}else if(operatorString.equals("46001")){
					//中国联通
					operatorName="中国联通";
				}else if(operatorString.equals("46003")){
					//中国电信
					operatorName="中国电信";
				}
				
			}
		} catch (Exception e) {
			AppConfig.logDebug("get yys has some problems");
		}
		
		return operatorName;
	}
	
	/**
	 * 获取手机app内存
	 * @param context
	 */
	public static String getAppMemoryText(Context context){
		
		try {
			ActivityManager activityManager = (ActivityManager)context
					.getSystemService(Context.ACTIVITY_SERVICE);
			
			List<RunningAppProcessInfo> appProcessList = activityManager
					.getRunningAppProcesses();
			for (RunningAppProcessInfo appProcess : appProcessList) {

				int pid = appProcess.pid;
				String processName = appProcess.processName;
				// Matches the running process by its fixed name. dalvikPrivateDirty is in kB, so
				// 51200 kB gives "50M"; no match or any failure returns "0M".
				if (processName.equals("com.zenmetec.app.main")) {
					android.os.Debug.MemoryInfo[] memoryInfo = activityManager
							.getProcessMemoryInfo(new int[] { pid });
					
					int memSize = memoryInfo[0].dalvikPrivateDirty / 1024;
					
					return memSize+"M";
				}

			}
		} catch (Exception e) {
			AppConfig.logDebug("get sync has some problems");
		}
		
		return "0M";
	}
}
