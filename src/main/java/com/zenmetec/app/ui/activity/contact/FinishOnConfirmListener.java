/*
 * Confirm-button handler for the save-success dialog: it sends the finish broadcast, which closes
 * BindCarListActivity, and then finishes the ModifyContactActivity that owns the task.
 */
package com.zenmetec.app.ui.activity.contact;

import android.view.View;

import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class FinishOnConfirmListener implements DialogButtonListener{
    final ModifyContactActivity.SaveContactTask saveTask;

    FinishOnConfirmListener(ModifyContactActivity.SaveContactTask saveTask){
        this.saveTask = saveTask;
    }
    
    @Override
    public boolean onClick(View view) {
        // The broadcast is sent before finishing the owning activity, using the task's context.
        ShouldFinishSelfBroadcastReceiver.send(saveTask.context);
        saveTask.activity.finish();
        return true;
    }
        
}
