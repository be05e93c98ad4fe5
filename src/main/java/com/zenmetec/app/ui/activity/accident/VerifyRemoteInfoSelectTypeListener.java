/*
 * Dialog button handler that sets the accident entity's clfs to "3" and starts SelectTypeTask with
 * it. It does nothing when accidentEntity is null, and returns true in both cases.
 */
package com.zenmetec.app.ui.activity.accident;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.utils.task.SelectTypeTask;

class VerifyRemoteInfoSelectTypeListener implements DialogButtonListener {

	final VerifyRemoteInfoActivity activity;

	VerifyRemoteInfoSelectTypeListener(VerifyRemoteInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onClick(View view) {
		if (activity.accidentEntity != null) {
			activity.accidentEntity.clfs = "3";
			SelectTypeTask.start(activity, activity.accidentEntity.clfs, activity);
		}
		return true;
	}
}
