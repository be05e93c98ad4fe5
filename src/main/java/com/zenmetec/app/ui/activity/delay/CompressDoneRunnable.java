/*
 * Runs on the UI thread after a successful compression and starts the commit from the activity's
 * current fields, with the same arguments onNext passes when a photo needs no compression.
 */
package com.zenmetec.app.ui.activity.delay;

import com.zenmetec.app.ui.utils.drive.DriveBusinessHelper;

class CompressDoneRunnable implements Runnable {
	final CompressPhotoThread thread;

	CompressDoneRunnable(CompressPhotoThread compressPhotoThread) {
		thread = compressPhotoThread;
	}

	@Override
	public void run() {
		DriveBusinessHelper.startCommit(thread.activity, thread.activity.businessCode, null, null, thread.activity.statusEntity, thread.activity.photoFile.getAbsolutePath(),
				thread.activity.reasonList.get(thread.activity.selectedReason), thread.activity.reasonEdit.getText().toString());
	}
}
