/*
 * Runs on the UI thread after a photo compresses successfully and starts the invoice upload from
 * the compressed file.
 */
package com.zenmetec.app.ui.activity.carplate;

import com.zenmetec.app.manager.vehicle.XuanHaoManager;

class CompressDoneRunnable implements Runnable {

    final PhotoCompressThread task;

    CompressDoneRunnable(PhotoCompressThread thread) {
        task = thread;
    }
    @Override
    public void run() {
        // The new task is stored on the activity so it holds the current upload, and photoFile
        // already points to the compressed copy.
        task.activity.uploadTask = task.activity.new UploadInvoiceTask(task.activity);
        task.activity.uploadTask.execute(new String[] {task.activity.photoFile.getAbsolutePath(), XuanHaoManager.systemCode});
    }
}
