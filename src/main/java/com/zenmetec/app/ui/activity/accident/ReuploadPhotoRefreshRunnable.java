package com.zenmetec.app.ui.activity.accident;

/**
 * Posted to the UI thread by the compress thread after a successful compression; it calls the
 * activity's uploadPhoto.
 */
class ReuploadPhotoRefreshRunnable implements Runnable {

    final ReuploadPhotoCompressThread thread;

    ReuploadPhotoRefreshRunnable(ReuploadPhotoCompressThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.activity.uploadPhoto();
    }

}
