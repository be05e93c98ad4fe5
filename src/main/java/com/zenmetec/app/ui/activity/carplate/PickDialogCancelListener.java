/*
 * Cancel button handler for the photo source chooser. Pressing it just dismisses the dialog and
 * leaves photoFile untouched.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.app.Dialog;

import com.zenmetec.app.ui.dialog.SelectPictureDialog;

class PickDialogCancelListener implements SelectPictureDialog.CancelListener {
    final VehUploadInvoiceActivity activity;

    PickDialogCancelListener(VehUploadInvoiceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
