/*
 * Compresses the bank card photo on a worker thread into a new file. On success it points
 * activity.photoFile at that file and posts the upload to the UI thread. The progress dialog is
 * closed whether or not compression succeeded.
 */
package com.zenmetec.app.ui.activity.accident;

import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.io.File;

/**
 * 压缩图片线程
 */
class BankcardCompressThread extends Thread {

	final SendBankcardActivity activity;
	private final RequestDialog dialog;

	BankcardCompressThread(SendBankcardActivity activity, RequestDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		//完成文件压缩
		File file = activity.createPhotoFile("card_04_comppress");
		// Removing any earlier file with this name ensures the result comes only from this run.
		if (file.exists())
			file.delete();
		boolean state = BitmapUtils
				.compressImage(1024, activity.photoFile.getAbsolutePath(), file.getAbsolutePath());
		if (state) {
			activity.photoFile = new File(file.getAbsolutePath());
			activity.runOnUiThread(new BankcardCompressDoneRunnable(this));
		} else {
			ToastUtils.showToast(activity, "图压缩出错，请重新选择或剪裁图片。");
		}
		dialog.dismiss();
	}
}
