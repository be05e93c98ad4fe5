/*
 * Closes the QrCodeImageDialog it was built with on any click, the same action as
 * DialogCancelListener.
 */
package com.zenmetec.app.ui.dialog;

import android.view.View;

class DialogDismissListener implements View.OnClickListener{

    final QrCodeImageDialog dialog;

    DialogDismissListener(final QrCodeImageDialog dialog1) {
        super();
        dialog = dialog1;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
