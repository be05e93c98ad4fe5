/*
 * Shows a QrCodeImageDialog for the Bitmap stored as the clicked view's tag, and keeps the dialog
 * in the owning activity's progressDialog field; a view with no tag does nothing.
 */
package com.zenmetec.app.ui.activity.examfee;

import android.graphics.Bitmap;
import android.view.View;

import com.zenmetec.app.ui.dialog.QrCodeImageDialog;

class ExamFeeImageClickListener implements View.OnClickListener {
    final ExamPaymentTicketActivity activity;

    ExamFeeImageClickListener(ExamPaymentTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap object = (Bitmap) v.getTag();
        if (object != null) {
            activity.progressDialog = new QrCodeImageDialog(activity, object);
            activity.progressDialog.show();
        }
    }
}
