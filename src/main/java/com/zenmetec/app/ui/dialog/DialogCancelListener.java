/*
 * Click handler that dismisses its QrCodeImageDialog, with no other action and no callback to any
 * listener.
 */
package com.zenmetec.app.ui.dialog;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final QrCodeImageDialog dialog;

    DialogCancelListener(final QrCodeImageDialog qrCodeimagedialog) {
        super();
        dialog = qrCodeimagedialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
