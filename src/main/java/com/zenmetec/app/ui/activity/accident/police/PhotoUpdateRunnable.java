/*
 * Posted to the UI thread by PhotoCompressThread2 after a successful compression. It hands the
 * updated photo view to the activity's processPhoto.
 */
package com.zenmetec.app.ui.activity.accident.police;

import com.zenmetec.app.ui.view.AccidentSitePhotoItemView;

class PhotoUpdateRunnable implements Runnable {
    final PhotoCompressThread2 compressTask;
    private final AccidentSitePhotoItemView photoView;

    PhotoUpdateRunnable(
             PhotoCompressThread2 compressTask, AccidentSitePhotoItemView photoView) {
        this.compressTask = compressTask;
        this.photoView = photoView;
    }

    public void run() {
        // Reaches the activity through the posting thread's activity field.
        this.compressTask.activity.processPhoto( this.photoView );
    }
}
