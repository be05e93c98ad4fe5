/*
 * A background thread that compresses the chosen invoice photo into a separate cache file. On
 * success it switches the activity's photoFile to that file and posts the upload to the UI thread.
 */
package com.zenmetec.app.ui.activity.carplate;

import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.io.File;

class PhotoCompressThread extends Thread {

    final VehUploadInvoiceActivity activity;
    private final RequestDialog progressDialog;

    PhotoCompressThread(VehUploadInvoiceActivity activity, RequestDialog dialog) {
        this.activity = activity;
        progressDialog = dialog;
    }
    @Override
    public void run() {
        File comppressFile = activity.createPhotoFile("photo_catsuc_invoice_comppress");
        // A leftover compressed copy from an earlier run is removed before compressing again.
        if (comppressFile.exists()) {
            comppressFile.delete();
        }
        boolean result = BitmapUtils.compressImage(1024, activity.photoFile.getAbsolutePath(), comppressFile.getAbsolutePath());
        if (result) {
            // photoFile is switched before CompressDoneRunnable runs, because that runnable
            // uploads whatever photoFile holds.
            File file = new File(comppressFile.getAbsolutePath());
            activity.photoFile = file;
            activity.runOnUiThread(new CompressDoneRunnable(this));
        } else {
            ToastUtils.showToast(activity, "图压缩出错，请重新选择或剪裁图片。");
        }
        // The progress dialog is dismissed whether compression succeeded or not.
        progressDialog.dismiss();
    }
}
