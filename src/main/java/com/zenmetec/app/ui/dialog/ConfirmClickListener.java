/*
 * Handles the confirm button of a SelectPictureDialog. A set cancelListener gets onCancel with the
 * dialog, and this listener does not dismiss it. Without a cancelListener the dialog simply
 * dismisses.
 */
package com.zenmetec.app.ui.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
    final SelectPictureDialog dialog;

    ConfirmClickListener(final SelectPictureDialog selectpicturedialog) {
        super();
        dialog = selectpicturedialog;
    }

    @Override
    public void onClick(View view) {
        if(dialog.cancelListener != null){
            dialog.cancelListener.onCancel(dialog);
        }else{
            dialog.dismiss();
        }
    }
}
