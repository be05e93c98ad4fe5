package com.zenmetec.app.ui.activity.accident;

import android.app.Dialog;

import com.zenmetec.app.ui.dialog.SelectPictureDialog;

/**
 * Cancel handler for the bank card picture dialog. It only dismisses the dialog and changes no
 * activity state.
 */
class SendBankcardDialogCallback implements SelectPictureDialog.CancelListener {

    final SendBankcardActivity activity;

    SendBankcardDialogCallback(SendBankcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

}
