/*
 * Background thread that compresses UploadDLPictureActivity.picturePath into a fixed file in the
 * app's external pictures directory. On success it points picturePath at the compressed file and
 * calls onPictureCompressed, which posts the upload to the UI thread. On failure it shows a toast
 * instead. In both cases it dismisses the progress dialog it was given at the end.
 */
package com.zenmetec.app.ui.activity.mine;

import android.os.Environment;

import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.io.File;

class PictureCompressThread extends Thread {

    private  final RequestDialog dialog;
    final UploadDLPictureActivity activity;
    PictureCompressThread(UploadDLPictureActivity activity, RequestDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        File path = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(path, "photo_catsuc_jsz_comppress.jpg");
        // A leftover output with the same name is removed first, so the compressor writes a fresh
        // file.
        if (file.exists()) {
            file.delete();
        }

        boolean compressed = BitmapUtils.compressFile(1024, activity.picturePath, file.getAbsolutePath());
        if(compressed){
            // The uncompressed source is deleted only after compression succeeds, so on failure
            // picturePath still names an existing file.
            File oldFile = new File(activity.picturePath);
            if (oldFile.exists()) {
                oldFile.delete();
            }
            // 压缩成功
            activity.picturePath = file.getAbsolutePath();
            activity.onPictureCompressed();

        }else {
            ToastUtils.showToast(activity, "图压缩出错了");
        }
        dialog.dismiss();
    }
}
