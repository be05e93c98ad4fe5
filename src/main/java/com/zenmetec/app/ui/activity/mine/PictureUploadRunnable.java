/*
 * Posted to the UI thread by onPictureCompressed. It uploads whatever picturePath holds at the
 * moment it runs, not the value it had when the runnable was created.
 */
package com.zenmetec.app.ui.activity.mine;

class PictureUploadRunnable implements Runnable {

    final UploadDLPictureActivity activity;
    PictureUploadRunnable(UploadDLPictureActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.uploadPicture(activity.picturePath);
    }
}
