/*
 * Background thread that writes a compressed copy of the chosen photo. On success it repoints the
 * activity's photoFile at the copy and posts CompressDoneRunnable to the UI thread to start the
 * commit. The progress dialog is dismissed whichever way it ends.
 */
package com.zenmetec.app.ui.activity.delay;

import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.io.File;

class CompressPhotoThread extends Thread {
	final DelayFillInfoActivity activity;
	private final RequestDialog dialog;

	CompressPhotoThread(DelayFillInfoActivity activity, RequestDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// 业务图片压缩
		File file = activity.createPhotoFile("photo_catsuc_delay_comppress");
		// Removes any file at the target path before compressImage writes its output there.
		if (file.exists()) {
			file.delete();
		}
		String newPath = file.getAbsolutePath();
		boolean compress = BitmapUtils.compressImage(1024, activity.photoFile.getAbsolutePath(), newPath);
		if (compress != true) {
			ToastUtils.showToast(activity, "图压缩出错了");
		}
		else {// 压缩成功
			activity.photoFile = new File(file.getAbsolutePath());
			activity.runOnUiThread(new CompressDoneRunnable(this));
		}
		dialog.dismiss();
	}
}
