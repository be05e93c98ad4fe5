/*
 * Forwards a click on the gallery option to the SelectPictureDialog's pickListener as onSelectPic
 * with the dialog. The dialog stays open, and without a listener nothing happens.
 */
package com.zenmetec.app.ui.dialog;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final SelectPictureDialog dialog;

    GalleryClickListener(final SelectPictureDialog selectpicturedialog) {
        super();
        dialog = selectpicturedialog;
    }

    @Override
    public void onClick(View arg0) {
        if(dialog.pickListener != null){
            dialog.pickListener.onSelectPic(dialog);
        }
    }
}
