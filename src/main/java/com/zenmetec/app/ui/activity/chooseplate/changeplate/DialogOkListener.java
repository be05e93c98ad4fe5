/*
 * Dialog OK handler for VehChangeDetailActivity's DetailTask. It broadcasts the global
 * should-finish signal through the task's context, then finishes the task's activity directly.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.view.View;

import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class DialogOkListener implements DialogButtonListener {
	final VehChangeDetailActivity.DetailTask detailTask;

	DialogOkListener(VehChangeDetailActivity.DetailTask task) {
		detailTask = task;
	}

	@Override
	public boolean onClick(View view) {

		ShouldFinishSelfGlobalBroadcastReceiver.send(detailTask.context);

		detailTask.activity.finish();

		return true;
	}
}
