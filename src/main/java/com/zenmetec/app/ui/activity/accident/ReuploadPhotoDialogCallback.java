package com.zenmetec.app.ui.activity.accident;

import android.app.Dialog;

import com.zenmetec.app.ui.dialog.SelectPictureDialog;

/**
 * Cancel handler for the picture source dialog. It only dismisses the dialog and leaves the
 * activity's currentPhoto and other state unchanged.
 */
class ReuploadPhotoDialogCallback implements SelectPictureDialog.CancelListener {

    final ReuploadPhotoActivity activity;

    ReuploadPhotoDialogCallback(ReuploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

}
