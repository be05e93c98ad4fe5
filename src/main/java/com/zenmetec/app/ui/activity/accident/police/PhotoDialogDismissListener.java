/*
 * Cancel callback for the picture selection dialog that only dismisses the dialog it is handed.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.app.Dialog;

import com.zenmetec.app.ui.dialog.SelectPictureDialog;

class PhotoDialogDismissListener implements SelectPictureDialog.CancelListener {
    final CollectSitePhotoActivity activity;

    PhotoDialogDismissListener(CollectSitePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
