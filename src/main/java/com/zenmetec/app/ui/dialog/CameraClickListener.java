/*
 * Forwards a click on the camera option to the owning SelectPictureDialog's pickListener as
 * onTakePic, passing the dialog. Nothing happens when no listener is set.
 */
package com.zenmetec.app.ui.dialog;

import android.view.View;

class CameraClickListener implements View.OnClickListener{
    final SelectPictureDialog dialog;
    CameraClickListener(final SelectPictureDialog selectpicturedialog) {
        super();
        dialog = selectpicturedialog;
    }

    @Override
    public void onClick(View arg0) {
        if(dialog.pickListener != null){
            dialog.pickListener.onTakePic(dialog);
        }
    }
}
