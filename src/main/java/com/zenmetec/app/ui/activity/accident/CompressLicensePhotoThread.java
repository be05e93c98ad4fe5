/*
 * Compresses the license photo on a worker thread into the file license_21_comppress. On success
 * it points photoFile at that file and posts CompressLicensePhotoDoneRunnable. The request dialog
 * is dismissed after either outcome.
 */
package com.zenmetec.app.ui.activity.accident;

import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.io.File;

/**
 * 用于异步压缩图片信息
 */
class CompressLicensePhotoThread extends Thread {

	final CaptureLicensePhotoActivity activity;
	private final RequestDialog dialog;

	CompressLicensePhotoThread(CaptureLicensePhotoActivity activity, RequestDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		//完成文件压缩
		File file = activity.createPhotoFile("license_21_comppress");
		if (file.exists())
			file.delete();
		boolean state = BitmapUtils
				.compressImage(1024, activity.photoFile.getAbsolutePath(), file.getAbsolutePath());
		// On failure, photoFile keeps the uncompressed image and no upload is started.
		if (state) {
			activity.photoFile = new File(file.getAbsolutePath());
			activity.runOnUiThread(new CompressLicensePhotoDoneRunnable(this));
		} else {
			ToastUtils.showToast(activity, "图压缩出错，请重新选择或剪裁图片。");
		}
		dialog.dismiss();
	}
}
