/*
 * Posted to the UI thread after the bank card photo has been compressed, to start its upload.
 */
package com.zenmetec.app.ui.activity.accident;

class BankcardCompressDoneRunnable implements Runnable {

	final BankcardCompressThread task;

	BankcardCompressDoneRunnable(BankcardCompressThread task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.uploadPhoto();
	}
}
