/*
 * Dialog button handler that restarts the confirmation submit. It cancels any pending submitTask
 * on the activity, then creates and starts a new SubmitConfirmTask.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.view.View;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class ConfirmDetailClickListener implements DialogButtonListener {
    final ConfirmAccidentDetailActivity activity;

    ConfirmDetailClickListener(ConfirmAccidentDetailActivity activity) {
         this.activity = activity;
    }

    public boolean onClick(View v) {
        TaskUtils.cancelTask( activity.submitTask );
        // SubmitConfirmTask is an inner class of the activity, so it is built with activity.new.
        // It is stored back on the activity so the next click can cancel it.
        activity.submitTask = activity.new SubmitConfirmTask( activity );
        activity.submitTask.execute( new String[0] );
        return true;
    }
}
