/*
 * Turns the results of combining a patch into actions. On success it opens the installer for
 * PatchApkTask.newApkPath through UpdateUtils. Each failure shows its own toast in the UpdateUtils
 * context.
 */
package com.zenmetec.app.ui.utils;

import com.zenmetec.app.ui.utils.patch.PatchApkTask;

/**
 * 差分包合成结果：成功时安装合成的安装包，失败时提示
 */
class PatchInstallListener implements PatchApkTask.PatchListener {

	final UpdateUtils updateUtils;

	PatchInstallListener(UpdateUtils updateUtils) {
		this.updateUtils = updateUtils;
	}

	@Override
	public void onSuccess() {
		// The path is read from a static field on PatchApkTask, not passed in with the callback.
		updateUtils.openApkInstaller(PatchApkTask.newApkPath);
	}

	@Override
	public void onSignatureMismatch() {
		ToastUtils.showToast(updateUtils.context, "新版本签名不一致，无法安装");
	}

	@Override
	public void onCombineFailed() {
		ToastUtils.showToast(updateUtils.context, "新版本合成失败");
	}

	@Override
	public void onNoSourceApk() {
		ToastUtils.showToast(updateUtils.context, "未找到当前安装包，无法增量更新");
	}
}
