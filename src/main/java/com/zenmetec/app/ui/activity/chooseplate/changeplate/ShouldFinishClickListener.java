/*
 * Dialog button handler that, when pressed, sends the global should-finish broadcast using the
 * change-plate task's context and returns true from the click callback.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.view.View;

import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class ShouldFinishClickListener implements DialogButtonListener {

    final VehChangeRandomActivity.ChangePlateTask task;

    ShouldFinishClickListener(VehChangeRandomActivity.ChangePlateTask task){
        this.task=task;
    }
    @Override
    public boolean onClick(View button) {
        ShouldFinishSelfGlobalBroadcastReceiver.send(task.context);
        return true;
    }

}
