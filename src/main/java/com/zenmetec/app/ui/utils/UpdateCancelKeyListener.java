/*
 * Reacts to the back key on the update dialog by opening a confirmation prompt. Its two buttons
 * are handled by CancelConfirmClick and CancelDismissClick, and the prompt's key is kept in
 * cancelDialogKey.
 */
package com.zenmetec.app.ui.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.zenmetec.app.ui.dialog.manager.DialogManager;

class UpdateCancelKeyListener implements DialogInterface.OnKeyListener {

    final UpdateUtils updateUtils;

    UpdateCancelKeyListener(final UpdateUtils updateUtils) {
        this.updateUtils = updateUtils;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean returnFlag = false;
        // Only the key release counts, so one press opens one prompt. Once downloadPath is set,
        // the prompt asks about cancelling the install instead of the download.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && KeyEvent.ACTION_UP == event.getAction()) {
            String tmpMessage = "确定要取消下载吗？";
            String tmpButtonText = "取消";
            if (updateUtils.downloadPath != null) {
                tmpMessage = "确定要取消安装吗？";
                tmpButtonText = "安装";
            }
            updateUtils.cancelDialogKey = DialogManager.getInstance().showNoticeDialog(updateUtils.context, tmpMessage, "确定", new CancelConfirmClick(this), tmpButtonText, new CancelDismissClick(this));
        }
        // Always false, so the dialog's own back handling still runs.
        return returnFlag;
    }
}
