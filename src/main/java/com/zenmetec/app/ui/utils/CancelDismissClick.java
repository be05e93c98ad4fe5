/*
 * Handles the second button of the cancel prompt that UpdateCancelKeyListener builds, and reads
 * the shared UpdateUtils state through that listener.
 */
package com.zenmetec.app.ui.utils;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class CancelDismissClick implements DialogButtonListener {

    final UpdateCancelKeyListener keyListener;

    CancelDismissClick(final UpdateCancelKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public boolean onClick(View v) {
        boolean returnFlag = true;
        // A set downloadPath means the download has finished, so the installer is opened again and
        // false is returned instead of true.
        if (keyListener.updateUtils.downloadPath != null) {
            keyListener.updateUtils.openApkInstaller(keyListener.updateUtils.downloadPath);
            returnFlag = false;
        }
        return returnFlag;
    }
}
