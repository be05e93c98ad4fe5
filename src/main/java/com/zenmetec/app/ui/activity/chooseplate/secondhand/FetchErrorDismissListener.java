/*
 * Button handler for the fetch error dialog: it broadcasts the global should-finish signal with
 * the fetch task's context, then finishes the enclosing info activity and returns true.
 */
package com.zenmetec.app.ui.activity.chooseplate.secondhand;

import android.view.View;

import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class FetchErrorDismissListener implements DialogButtonListener {

    final   VehShPlateInfoActivity.FetchTask fetchTask;

    FetchErrorDismissListener(VehShPlateInfoActivity.FetchTask fetchTask){
        this.fetchTask=fetchTask;
    }
    @Override
    public boolean onClick(View v) {
        ShouldFinishSelfGlobalBroadcastReceiver.send(fetchTask.context);
        fetchTask.outer.finish();
        return true;
    }
}
