/*
 * Handles a dialog button for the random plate confirm task: a click sends the global finish-self
 * broadcast through the task's context.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.view.View;

import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class RandomDialogClickListener implements DialogButtonListener {

    /**
     * Only the task's context is read, as the broadcast's sender.
     */
    final VehPlateRandomFragment.PlateConfirmTask task;

    RandomDialogClickListener(VehPlateRandomFragment.PlateConfirmTask task) {
        this.task = task;
    }
    @Override
    public boolean onClick(View view) {
        ShouldFinishSelfGlobalBroadcastReceiver.send(task.context);
        return true;
    }
}
