/*
 * Background thread that compresses the chosen photo into a fixed cache file. On success it points
 * the activity's photoFile at that file and posts the upload to the UI thread; on failure it shows
 * an error toast.
 */
package com.zenmetec.app.ui.activity.accident.police;

import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.utils.BitmapUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

import java.io.File;

class PhotoCompressThread extends Thread {

	final UploadConfirmationPhotoActivity activity;
	
	PhotoCompressThread(UploadConfirmationPhotoActivity act, RequestDialog pd) {
		this.activity = act;
		this.dialog = pd;
	}
	
	private final RequestDialog dialog;
	
	@Override
	public void run() {
		// The file that createPhotoFile returns is deleted, so compression writes to an empty
		// path.
		File file = activity.createPhotoFile("photo_08_comppress");
		if (file.exists()) {
			file.delete();
		}
		
        if (BitmapUtils.compressImage(1024, activity.photoFile.getAbsolutePath(), file.getAbsolutePath())){
        	activity.photoFile = new File(file.getAbsolutePath());
        	activity.runOnUiThread(new PhotoCompressDoneRunnable(this));
        } else {
        	ToastUtils.showToast(activity, "图压缩出错，请重新选择或剪裁图片。");
        }
        
        // The progress dialog is dismissed whether compression succeeded or not.
        dialog.dismiss();
	}

}
