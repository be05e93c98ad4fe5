/*
 * Rebuilds a full APK in the background from the installed APK of TARGET_PACKAGE plus a patch
 * file, then checks the result before reporting. doInBackground runs combineApk, which returns an
 * integer result code. onPostExecute hands that code to handleResult, which logs the time since
 * onPreExecute and calls the matching PatchListener method. The output always goes to the fixed
 * newApkPath, while the patch location can be chosen per instance through the constructor.
 */
package com.zenmetec.app.ui.utils.patch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.zenmetec.app.common.utils.ApkLocator;
import com.zenmetec.app.common.utils.PatchUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class PatchApkTask extends AsyncTask {
	private static final String TAG = "PatchApkTask";
	/**
	 * Result codes passed from the background step to handleResult; combineApk returns the same
	 * values as literals.
	 */
	private static final int RESULT_SUCCESS = 1;
	private static final int RESULT_SIGNATURE_MISMATCH = -1;
	private static final int RESULT_COMBINE_FAILED = -2;
	private static final int RESULT_NO_SOURCE_APK = -3;
	
	/**
	 * Evaluated once when the class loads, with a trailing separator so file names can be
	 * appended.
	 */
	public static final String storageDir = Environment.getExternalStorageDirectory() + File.separator; 
	public static final String TARGET_PACKAGE = "com.zenmetec.app.main";
	
	/**
	 * Static, so every instance writes its merged APK to the same file on external storage.
	 */
	public static final String newApkPath = storageDir + "tmri_new.apk";
	/**
	 * Defaults to a fixed file on external storage; the two-argument constructor overrides it.
	 */
	public String patchPath = storageDir + "tmri.patch";
	private Context context;
	private long startTime, endTime;
	private PatchListener listener;
	
	
	@Override
	protected Object doInBackground(Object... params) {
		// Any execute arguments are ignored; combineApk is called with none.
		return combineApk();
	}

	@Override
	protected void onPostExecute(Object result) {
		// The cast holds because combineApk only returns Integer values.
		handleResult((Integer) result);
	}

	public PatchApkTask(Context context) {
		this.context = context;
	}
	
	public PatchApkTask(Context context, String patchPath) {
		this.context = context;
		this.patchPath = patchPath;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Start of the timing that handleResult logs.
		startTime = System.currentTimeMillis();
	}

	/**
	 * 差分包合并成完整安装包
	 */
	protected Integer combineApk(String... params) {
		// An empty or null path means the installed source APK could not be found, which yields
		// RESULT_NO_SOURCE_APK.
		final String oldApkSource = ApkLocator.getSourceApkPath(context, TARGET_PACKAGE);

		if (!TextUtils.isEmpty(oldApkSource)) {
			int result = PatchUtils.applyPatch(oldApkSource, newApkPath, patchPath);	// 合成新的安装包
			// PatchUtils reports success with 0; any other value is treated as a failed merge.
			if (result == 0) {
				if (!signaturesMatch(newApkPath)) {
					return RESULT_SIGNATURE_MISMATCH;
				}
				return 1;
			} else {
				return -2;
			}
		} else {
			return -3;
		}
	}
	
	private boolean signaturesMatch(String apkPath) {
		PackageManager pm = context.getPackageManager();
		// The merged archive must parse, carry at least one signature and declare TARGET_PACKAGE
		// as its package name. Otherwise it is rejected before any comparison with the installed
		// app.
		PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !TARGET_PACKAGE.equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(TARGET_PACKAGE, PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			// Compared as sets, so order and duplicates do not matter, but every signature must
			// appear on both sides.
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			// If TARGET_PACKAGE is not installed there is nothing to compare with, so the check
			// fails.
			return false;
		}
	}
	
	public void setListener(PatchListener listener) {
		this.listener = listener;
	}
	
	protected void handleResult(Integer result) {
		// Runs on the main thread, since onPostExecute calls it. endTime minus startTime covers
		// preparation and the background merge.
		super.onPostExecute(result);
		this.endTime = System.currentTimeMillis();
		Log.e(TAG, "耗时: " + (endTime - startTime) + "ms");

		// Codes outside the four known values reach default and call no listener method. A null
		// listener likewise suppresses callbacks, while logging still happens.
		switch (result) {
		case RESULT_SUCCESS:
			Log.e(TAG, "新apk已合成成功：" + newApkPath);
			if (listener != null) {
				listener.onSuccess();
			}
			break;
		case RESULT_SIGNATURE_MISMATCH:
			Log.e(TAG, "新apk已合成失败，签名不一致");
			
			if (listener != null) {
				listener.onSignatureMismatch();
			}
			break;
		case RESULT_COMBINE_FAILED:
			Log.e(TAG, "新apk已合成失败");
			
			if (listener != null) {
				listener.onCombineFailed();
			}
			break;
		case RESULT_NO_SOURCE_APK:
			Log.e(TAG, "无法获取packageName为com.tmri.app.main的源apk文件，只能整包更新了！");
			
			if (listener != null) {
				listener.onNoSourceApk();
			}
			break;

		default:
			break;
		}

	}
	
	public interface PatchListener {
		void onSuccess();
		void onSignatureMismatch();
		void onCombineFailed();
		void onNoSourceApk();
	}
	
}
