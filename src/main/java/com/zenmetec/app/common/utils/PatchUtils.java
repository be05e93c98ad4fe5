/*
 * Builds a new APK from an old APK and a patch file by loading a native library and then calling
 * its patch function.
 */
package com.zenmetec.app.common.utils;

public class PatchUtils {
	
    public static native int patch(String oldApkPath, String newApkPath, String patchPath);
    
	public static int applyPatch(String oldApkPath, String newApkPath, String patchPath) {
    	System.loadLibrary("ApkPatchLibrary");
		return patch(oldApkPath, newApkPath, patchPath);
	}
}
