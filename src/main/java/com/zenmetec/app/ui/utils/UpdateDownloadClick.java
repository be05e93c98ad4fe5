package com.zenmetec.app.ui.utils;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

/**
 * Downloads from the address in the last version result, so updateResult must be set before this
 * button can be pressed.
 */
class UpdateDownloadClick implements DialogButtonListener {

    final UpdateUtils updateUtils;

    UpdateDownloadClick(final UpdateUtils updateUtils) {
        this.updateUtils = updateUtils;
    }

    @Override
    public boolean onClick(View v) {
        updateUtils.showDownloadProgress(updateUtils.updateResult.getXzdz());
        return true;
    }
}
