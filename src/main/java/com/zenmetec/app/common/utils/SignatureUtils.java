/*
 * Returns the first signing certificate of a package as the string from Signature.toCharsString.
 * getApkSignature reads it from an APK file on disk through the platform's internal PackageParser,
 * using reflection. getInstalledSignature reads it for an installed package from the package
 * manager's list. Both return null when nothing matches, and getApkSignature also returns null
 * after any exception.
 */
package com.zenmetec.app.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.DisplayMetrics;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

public class SignatureUtils {

	public static String getApkSignature(String path) {
		try {
			Class cls = Class.forName("android.content.pm.PackageParser");
			Object obj = cls.getConstructor(String.class).newInstance(path);
			DisplayMetrics localDisplayMetrics = new DisplayMetrics();
			localDisplayMetrics.setToDefaults();
			// Looks up parsePackage(File, String, DisplayMetrics, int) by exact parameter types.
			// If the running platform lacks that form, NoSuchMethodException reaches the catch and
			// null is returned.
			Method mParse_pkg = cls.getDeclaredMethod("parsePackage", new Class[] { File.class, String.class,
					DisplayMetrics.class, int.class });
			Object mPkgInfo = mParse_pkg.invoke(obj,
					new Object[] { new File(path), path, localDisplayMetrics, PackageManager.GET_SIGNATURES });
			Method mColect_cert = cls.getDeclaredMethod("collectCertificates", new Class[] { mPkgInfo.getClass(),
					int.class });
			mColect_cert.invoke(obj, new Object[] { mPkgInfo, PackageManager.GET_SIGNATURES });
			// Reads the parsed package's mSignatures field directly, and only the first entry is
			// returned.
			Signature[] infos = (Signature[]) mPkgInfo.getClass().getDeclaredField("mSignatures").get(mPkgInfo);
			return infos[0].toCharsString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getInstalledSignature(Context ctx, String packName) {
		android.content.pm.PackageManager pm = ctx.getPackageManager();
		// Lists every installed package with signatures, then returns the first signature of the
		// one whose name matches.
		List<PackageInfo> infos = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
		for (PackageInfo info : infos) {
			if (info.packageName.equals(packName))
				return info.signatures[0].toCharsString();
		}
		return null;
	}

}
