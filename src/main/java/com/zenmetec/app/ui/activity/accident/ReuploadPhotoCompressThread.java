/*
 * Compresses the activity's currentPhoto on a worker thread into a file named from its type key
 * plus "_comppress", with 1024 passed as the size argument. On success, currentPhoto is pointed at
 * the new file and uploadPhoto is queued on the UI thread. On failure a toast is shown instead.
 * The dialog is dismissed in both cases.
 */
package com.zenmetec.app.ui.activity.accident;

import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.io.File;

class ReuploadPhotoCompressThread extends Thread {

    final ReuploadPhotoActivity activity;

    private final RequestDialog dialog;

    ReuploadPhotoCompressThread(ReuploadPhotoActivity activity, RequestDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        File output = activity.createPhotoFile(new StringBuilder().append(activity.currentPhoto.getTypeKey()).append("_comppress").toString());
        // A leftover output from an earlier run is deleted before compressing again.
        if (output.exists())
            output.delete();
        if (BitmapUtils.compressImage(1024, activity.currentPhoto.file.getAbsolutePath(), output
                .getAbsolutePath())) {
            activity.currentPhoto.file = new File(output.getAbsolutePath());
            activity.runOnUiThread(new ReuploadPhotoRefreshRunnable(this));
        } else {
            ToastUtils.showToast(activity, "图压缩出错，请重新选择或剪裁图片。");
        }
        dialog.dismiss();
    }
}
