/*
 * Runs the unbind request for one driving licence after the user confirms the dialog that
 * DrivingLicenceDeleteListener opens. It looks up the licence by its list position and passes that
 * licence's archive number to a fresh task on the activity.
 */
package com.zenmetec.app.ui.activity.mine;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class DrivingLicenceDeleteConfirmListener implements DialogButtonListener
{

    final DrivingLicenceDeleteListener parent;
    private final int position;
    
    DrivingLicenceDeleteConfirmListener(DrivingLicenceDeleteListener dringlicencedeletelistener, int i)
    {
        parent = dringlicencedeletelistener;
        position = i;
    }

    @Override
    public boolean onClick(View view)
    {
        // A new BindLicenceTask (the unbind task) is built and stored in bindTask for every confirmation.
        parent.activity.bindTask = parent.activity.new BindLicenceTask(parent.activity);
        MyDringLicenceActivity.BindLicenceTask task = parent.activity.bindTask;
        String args[] = new String[1];
        // position must still index activity.licences when the button is pressed; the licence's
        // getDabh value is the task's only argument.
        args[0] = parent.activity.licences.get(position).getDabh();
        task.execute(args);
        return true;
    }

}
