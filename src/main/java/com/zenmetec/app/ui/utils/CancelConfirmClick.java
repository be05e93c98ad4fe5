package com.zenmetec.app.ui.utils;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

/**
 * Confirms cancelling. It dismisses the tracked cancel dialog and clears its key so it is not
 * dismissed twice. It then resets the update and shows the update dialog again if one exists.
 */
class CancelConfirmClick implements DialogButtonListener {

    final UpdateCancelKeyListener keyListener;

    CancelConfirmClick(final UpdateCancelKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public boolean onClick(View v) {
        if (keyListener.updateUtils.cancelDialogKey != null) {
            DialogManager.getInstance().dismissDialog(keyListener.updateUtils.cancelDialogKey);
            keyListener.updateUtils.cancelDialogKey = null;
        }
        keyListener.updateUtils.resetUpdate();
        if (keyListener.updateUtils.updateDialogId != null) {
            DialogManager.getInstance().showDialog(keyListener.updateUtils.updateDialogId);
        }
        return true;
    }
}
