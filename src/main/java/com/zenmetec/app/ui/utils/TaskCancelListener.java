/*
 * Cancels the given BaseAsyncTask through TaskUtils.cancelTask each time the dialog it is
 * registered on is cancelled.
 */
package com.zenmetec.app.ui.utils;

import android.content.DialogInterface;

import com.zenmetec.app.common.utils.TaskUtils;

class TaskCancelListener implements DialogInterface.OnCancelListener {

    final BaseAsyncTask task;

    TaskCancelListener(final BaseAsyncTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        TaskUtils.cancelTask(task);
    }
}
