/*
 * Runs on the UI thread once the license photo has been compressed, and starts its upload from the
 * activity.
 */
package com.zenmetec.app.ui.activity.accident;

/**
 * 照片压缩完成后的处理
 */
class CompressLicensePhotoDoneRunnable implements Runnable {

	final CompressLicensePhotoThread task;

	CompressLicensePhotoDoneRunnable(CompressLicensePhotoThread task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.startUpload();
	}
}
