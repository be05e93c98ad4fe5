/*
 * Runs on the UI thread after compression succeeds and starts the photo upload on the upload
 * activity.
 */
package com.zenmetec.app.ui.activity.accident.police;

class PhotoCompressDoneRunnable implements Runnable {

	final PhotoCompressThread parent;
	
	PhotoCompressDoneRunnable(PhotoCompressThread parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.activity.uploadPhoto();
	}

}
