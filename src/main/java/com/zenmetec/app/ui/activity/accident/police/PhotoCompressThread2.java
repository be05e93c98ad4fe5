/*
 * Background thread that compresses a site photo into a separate file and swaps that file into the
 * photo view. On success it passes the view to the activity on the UI thread through
 * PhotoUpdateRunnable. On failure it shows a toast asking the user to pick or crop the image
 * again. The request dialog is dismissed in both cases.
 */
package com.zenmetec.app.ui.activity.accident.police;

import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.view.AccidentSitePhotoItemView;

import java.io.File;

class PhotoCompressThread2 extends Thread {
    final CollectSitePhotoActivity activity;
    private final AccidentSitePhotoItemView photoView;
    private final RequestDialog requestDialog;

    PhotoCompressThread2(
                 CollectSitePhotoActivity activity,
                 AccidentSitePhotoItemView photoView,
                 RequestDialog requestDialog ) {
        super();
        this.activity = activity;
        this.photoView = photoView;
        this.requestDialog = requestDialog;
    }

    public void run() {
        // The name given to createPhotoFile is the photo key plus "_comppress"; for example, key 7
        // gives "7_comppress".
        File file2 = this.activity.createPhotoFile(new StringBuilder( String.valueOf( photoView.getPhotoKey() ) ).append("_comppress").toString());
        // A file left by an earlier compression of the same key is removed before writing.
        if ( file2.exists() ) {
            file2.delete();
        }
        // Reads from the view's current file and writes to the new path. The boolean result picks
        // the branch below.
        if ( BitmapUtils.compressImage(
                1024, this.photoView.getFile().getAbsolutePath(), file2.getAbsolutePath() ) ) {
            // The view now points at the compressed file instead of the original.
            photoView.setFile( new File( file2.getAbsolutePath() ) );
            activity.runOnUiThread( new PhotoUpdateRunnable( this, this.photoView ) );
        } else {
            ToastUtils.showToast(activity, "图压缩出错，请重新选择或剪裁图片。");
        }
        requestDialog.dismiss();
    }
}
