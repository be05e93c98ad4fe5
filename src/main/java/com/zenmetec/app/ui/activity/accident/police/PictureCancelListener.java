/*
 * Cancel handler for the picture chooser on the confirmation photo screen; it only dismisses the
 * dialog and leaves the photo state as it was.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.app.Dialog;

import com.zenmetec.app.ui.dialog.SelectPictureDialog;

class PictureCancelListener implements SelectPictureDialog.CancelListener {

	final UploadConfirmationPhotoActivity activity;
	
	PictureCancelListener(UploadConfirmationPhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(Dialog dialog) {
		dialog.dismiss();
	}

}
