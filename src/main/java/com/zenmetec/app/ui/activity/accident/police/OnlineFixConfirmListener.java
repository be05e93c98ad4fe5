/*
 * Dialog confirm handler for online fix. It cancels the activity's current submit task, replaces
 * it with a new SubmitTask, starts that task and returns true.
 */
package com.zenmetec.app.ui.activity.accident.police;

import android.view.View;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class OnlineFixConfirmListener implements DialogButtonListener {

	final OnlineFixActivity activity;
	
	OnlineFixConfirmListener(OnlineFixActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onClick(View v) {
		
		TaskUtils.cancelTask(activity.submitTask);
		activity.submitTask = activity.new SubmitTask(activity);
		activity.submitTask.execute();
		return true;
	}

}
