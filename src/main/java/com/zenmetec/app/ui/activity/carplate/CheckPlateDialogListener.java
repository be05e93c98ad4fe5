/*
 * Handles a dialog button for the SMS code verification task: a click sends the global finish-self
 * broadcast through the task's context.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.view.View;

import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class CheckPlateDialogListener implements DialogButtonListener {

    /**
     * Only the task's context is read here, as the sender of the broadcast.
     */
    final CheckPlateMessageActivity.SmsCodeVerifyTask dialogOwner;

    CheckPlateDialogListener(CheckPlateMessageActivity.SmsCodeVerifyTask task) {
        dialogOwner = task;
    }

    @Override
    public boolean onClick(View view) {
        ShouldFinishSelfGlobalBroadcastReceiver.send(dialogOwner.context);
        return true;
    }
}
