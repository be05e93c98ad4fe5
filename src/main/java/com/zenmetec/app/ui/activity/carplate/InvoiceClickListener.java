/*
 * Shared click handler for the invoice upload screen. The hint view opens a dialog with one image,
 * and the buttons of the image popup are told apart by their Integer tags.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.view.View;

import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.JustWithOneImgDialog;

class InvoiceClickListener implements View.OnClickListener {

    final VehUploadInvoiceActivity activity;

    InvoiceClickListener(VehUploadInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.upload_invoice_hint) {
            new JustWithOneImgDialog(activity, R.drawable.fapiao).show();
        } else {
            Object tag = view.getTag();
            // Views without an Integer tag are ignored. Tag 12 only closes the popup, and tag 11
            // also discards the photo.
            if (tag != null && tag instanceof Integer) {
                int i = (Integer) tag;
                if (i == 12) {
                    if (activity.photoPopup != null) {
                        activity.photoPopup.dismiss();
                    }
                } else if (i == 11) {
                    // Deleting the file, clearing photoFile and restoring the placeholder image
                    // put the screen back in its no-photo state, so onChoosePhoto opens the
                    // chooser again and onNext asks for a photo.
                    StorageUtils.deleteFile(activity.photoFile.getAbsolutePath());
                    activity.photoFile = null;
                    activity.photoView.setImageResource(R.drawable.upload);
                    if (activity.photoPopup != null) {
                        activity.photoPopup.dismiss();
                    }
                }
            }
        }
    }
}
