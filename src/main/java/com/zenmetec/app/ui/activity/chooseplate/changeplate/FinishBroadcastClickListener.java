/*
 * Dialog button handler for VehChangeCheckMessageActivity's VerifySmsCodeTask. It only sends the
 * global should-finish broadcast through the task's context; unlike DialogOkListener, it calls
 * finish on no activity itself.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.view.View;

import com.zenmetec.app.ui.broadcastreceiver.ShouldFinishSelfGlobalBroadcastReceiver;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class FinishBroadcastClickListener implements DialogButtonListener {
	final VehChangeCheckMessageActivity.VerifySmsCodeTask verifySmsCodeTask;

	FinishBroadcastClickListener(VehChangeCheckMessageActivity.VerifySmsCodeTask verifySmsCodeTask) {
		this.verifySmsCodeTask = verifySmsCodeTask;
	}

	@Override
	public boolean onClick(View view) {
		ShouldFinishSelfGlobalBroadcastReceiver.send(verifySmsCodeTask.context);
		return true;
	}
}
