/*
 * Gathers app-wide facts once (package name, its last segment, asset access, default display,
 * telephony device id, version numbers and APK modification time) and hands them out through a
 * process-wide singleton. init(Context) must run before getInstance(), which throws
 * UnsupportedOperationException otherwise. release() clears the singleton so that a later init
 * builds a new one. Storage checks read the external storage state on every call. getRootDir
 * caches its first answer and falls back to the StorageUtils root path when external storage is
 * not readable.
 */
package com.zenmetec.app.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * 读取APP资源、存储路径 <br>
 * sd卡状态判断<br>
 * 资源读取方法<br>
 *<br>
 **/
public class AppInfo {

	/**
	 * TAG is also the lock object for init and getInstance, so both synchronize on the same
	 * string.
	 */
	private static final String TAG = AppInfo.class.getSimpleName();
	/**
	 * Filled lazily by getRootDir and never reset, so a later change in storage state does not
	 * move it.
	 */
	private File rootDir = null;
	private String packageName;
	private String appName;
	private AssetManager assetManager;
	private Display display;
	private String deviceId;
	
	private String versionName;
	/**
	 * Minor times ten plus patch, taken from versionName; e.g. "2.3.4" gives 34. It stays 0 unless
	 * the name has exactly three dot-separated parts.
	 */
	private int versionSerial;
	private int versionMajor;
	private int buildNumber;
	
	private long apkLastModified;
	
	private static AppInfo instance;

	private AppInfo() {};
	
	private AppInfo(Context context) {
		this();
		this.packageName = context.getPackageName(); 
		// Text after the last dot of the package name; e.g. "com.zenmetec.app" gives "app".
		this.appName = StringUtils.substringAfterLast(packageName, ".");
		this.assetManager = context.getAssets();
		// Fills buildNumber, versionName, versionMajor, versionSerial and apkLastModified.
		loadPackageInfo(context); // buildNumber
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		this.display = wm.getDefaultDisplay();
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = telephonyManager.getDeviceId();
	}
	
	
	
	public static final byte STATE_READABLE = 0x01;
	public static final byte STATE_WRITABLE = 0x02;
	
	/**
	 * 存储状态,是否可读写(获取外部存储空间状态)</br>
	 * {@link #STATE_READABLE}</br>
	 * {@link #STATE_WRITABLE}
	 */
	public byte getStorageState() {
		// Bit flags: 0 is neither, 1 is a read-only mount, 3 is a full mount.
		byte state = 0x00; // 不可读写
		String processState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(processState)) {
			state |= (STATE_READABLE | STATE_WRITABLE);
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(processState)) {
			state |= STATE_READABLE;
		}

		return state;
	}
	
	public boolean isStorageReadable() {
		return (getStorageState() & STATE_READABLE) == STATE_READABLE;
	}
	
	public boolean isStorageWritable() {
		// Requires both bits, so a read-only mount (state 1) returns false.
		return getStorageState()  == (STATE_READABLE | STATE_WRITABLE);
	}
	
	/**
	 * 初始化
	 */
	public static void init(Context context) {
		// Checking and assigning under the lock stops concurrent callers from creating two
		// instances. A second init keeps the first instance and ignores its context.
		synchronized (TAG) {
			if (instance == null) {
				instance = new AppInfo(context);
			}
		}
	}
	
	private void loadPackageInfo(Context context) {
		Context appContext = context.getApplicationContext();
		String packageName = appContext.getPackageName();
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
			buildNumber = pi.versionCode; // 与AndroidManifest.xml对应
			versionName = pi.versionName; // 与AndroidManifest.xml对应
			
			if (StringUtils.isNotBlank(versionName)) {
				// split takes a regex, so the dot sits in a character class to match it literally.
				String[] vArray = versionName.split("[.]");
				if (vArray.length == 3) {
					versionMajor = Integer.parseInt(vArray[0]);
					// e.g. "1.2.5" gives major 1 and serial 25. A non-numeric part throws
					// NumberFormatException, which is caught below; any fields set before it keep
					// their values.
					versionSerial = Integer.parseInt(vArray[1]) * 10 + Integer.parseInt(vArray[2]);
				}
			}
			 
		} catch (PackageManager.NameNotFoundException e) {
			AppConfig.logDebug(e.getMessage());
		} catch (Exception e) {
			AppConfig.logDebug(e.getMessage());
		}
		final PackageManager packageManager = context.getPackageManager();
		String sourceDir = null;

		try {
			sourceDir = packageManager.getApplicationInfo(packageName, 0).sourceDir;
		} catch (PackageManager.NameNotFoundException e) {
			AppConfig.logDebug(e.getMessage());
		}
		// Stays 0 when the source directory lookup failed, because new File(null) throws
		// NullPointerException and that is caught.
		apkLastModified = 0;
		try {
			apkLastModified = new File(sourceDir).lastModified();
		} catch (Exception e) {
			AppConfig.logDebug(e.getMessage());
		}
	}
	
	public int getBuildNumber() {
		return buildNumber;
	}
	
	public String getVersionName() {
		return versionName;		
	}
	
	public long getApkLastModified() {
		return apkLastModified;
	}
	
	
	/**
	 * 释放
	 */
	public void release() {
		// Only clears the static reference; code that still holds this object can keep using its
		// fields.
		instance = null;
	}
	
	public static AppInfo getInstance() {
		synchronized (TAG) {
			if (instance == null) {
				// Thrown when init has not run, or when release was called after it.
				throw new UnsupportedOperationException("un-regist");
			}
			return instance;
		}
	}

	/** 
	 * 获取app存储路径,如果当前sd卡不可读则使用备用目录
	 */
	@SuppressLint("NewApi")
	public File getRootDir() {
		if (rootDir == null) {
			if (this.isStorageReadable()) {
				rootDir = new File(Environment.getExternalStorageDirectory(), packageName);
			} else {
				rootDir = new File(StorageUtils.getInstance().getRootPath());
			}
		}

		return rootDir;
	}
	
	/**
	 * @return the packageName
	 */
	public String getPackageName2() {
		return packageName;
	}

	/**
	 * @return the appName
	 */
	public String getAppName() {
		return appName;
	}

	public InputStream openAsset(String fileName) throws IOException {
		return assetManager.open(fileName);
	}

	public String[] listAssets(String path) throws IOException {
		String[] arr = assetManager.list(path);
		for (int i = 0; i < arr.length; i++) {
			// Prefixes each name from AssetManager.list with the queried path, so results can go
			// straight to openAsset; e.g. "fonts" and "a.ttf" give "fonts/a.ttf".
			arr[i] = new StringBuilder(path).append(File.separatorChar).append(arr[i]).toString();
		}

		return arr;
	}
	
	/**
	 * @return the display
	 */
	public Display getDisplay() {
		return display;
	}

	public boolean isSdkAtLeast(int apiVersion) {
		return Build.VERSION.SDK_INT >= apiVersion;
	}
	
	/**
	 * @return the deviceId
	 */
	public String getDeviceId2() {
		return deviceId;
	}



	public int getVersionMajor() {
		return versionMajor;
	}



	public void setVersionMajor(int versionMajor) {
		this.versionMajor = versionMajor;
	}



	public int getVersionSerial() {
		return versionSerial;
	}



	public void setVersionSerial(int versionSerial) {
		this.versionSerial = versionSerial;
	}

	

}
