/*
 * Dialog button handler that cancels SelfFixActivity's current submit task, builds a new
 * SubmitAccidentTask inner instance in its place and executes it.
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class SelfFixStartTaskListener implements DialogButtonListener {

    final SelfFixActivity activity;

    SelfFixStartTaskListener(SelfFixActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(View view) {
        TaskUtils.cancelTask(activity.submitTask);
        // The previous task was cancelled on the line above, before this assignment drops the
        // reference to it.
        activity.submitTask = activity.new SubmitAccidentTask(activity);
        activity.submitTask.execute();
        return true;
    }

}
