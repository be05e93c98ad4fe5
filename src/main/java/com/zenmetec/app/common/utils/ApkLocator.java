/*
 * Looks up where an installed app's package file lives through PackageManager, giving that path
 * when the package is installed and null when no package has that name.
 */
package com.zenmetec.app.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 查找已安装应用的安装包文件
 */
public class ApkLocator {

	/**
	 * 已安装应用的安装包路径
	 * @param packageName 应用包名
	 * @return 安装包路径，未安装时返回null
	 */
	public static String getSourceApkPath(Context context, String packageName) {
		try {
			return context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
