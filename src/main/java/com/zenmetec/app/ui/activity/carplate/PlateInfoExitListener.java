/*
 * Handles a dialog button for the plate info XuanHao task: a click sends finish-self through the
 * task's context and then finishes the task's own activity directly.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.view.View;

import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class PlateInfoExitListener implements DialogButtonListener {

    final VehPlateInfoActivity.XuanHaoTask task;

    PlateInfoExitListener(VehPlateInfoActivity.XuanHaoTask task) {
        this.task = task;
    }
    @Override
    public boolean onClick(View view) {
        ShouldFinishSelfGlobalBroadcastReceiver.send(task.context);
        // The explicit finish closes the owning activity in addition to whatever the broadcast
        // triggers.
        task.activity.finish();
        return true;
    }
}
