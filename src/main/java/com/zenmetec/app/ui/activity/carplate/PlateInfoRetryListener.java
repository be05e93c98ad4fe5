/*
 * Retry button shown by the vehicle check task. It cancels any XuanHao task stored on the activity
 * and starts a new one with the check task's context.
 */
package com.zenmetec.app.ui.activity.carplate;

import android.view.View;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class PlateInfoRetryListener implements DialogButtonListener{

    final VehPlateInfoActivity.CheckVehTask task;

    PlateInfoRetryListener(VehPlateInfoActivity.CheckVehTask task) {
        this.task = task;
    }
    @Override
    public boolean onClick(View view) {
        // The previous task is cancelled before the field is overwritten with the new one.
        TaskUtils.cancelTask(task.activity.xuanHaoTask);
        task.activity.xuanHaoTask = task.activity.new XuanHaoTask(task.context);
        task.activity.xuanHaoTask.execute(new String[0]);
        return true;
    }
}
