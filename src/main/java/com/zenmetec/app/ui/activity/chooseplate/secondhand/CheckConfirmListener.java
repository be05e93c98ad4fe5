/*
 * Confirm-button handler for the check dialog: it cancels any running fetch task on the enclosing
 * activity, replaces it with a new FetchTask on the check task's context and starts it.
 */
package com.zenmetec.app.ui.activity.chooseplate.secondhand;

import android.view.View;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class CheckConfirmListener implements DialogButtonListener {

    final   VehShPlateInfoActivity.CheckTask checkTask;

    CheckConfirmListener(VehShPlateInfoActivity.CheckTask checkTask2){
        checkTask=checkTask2;
    }
    @Override
    public boolean onClick(View button) {
		TaskUtils.cancelTask(checkTask.outer.fetchTask);
 	    checkTask.outer.fetchTask=checkTask.outer. new FetchTask(checkTask.context);
 	    checkTask.outer.fetchTask.execute();
 	    return true;
    }
}
