/*
 * Opens a single-choice dialog titled with the pickup method, listing the qjfs string array and
 * preselecting the text the activity's mail-way field currently shows. The choice is handed to a
 * PickupModeClickListener built with this listener and the same array.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.view.View;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

class PickupMethodClickListener implements View.OnClickListener {

	final RepairCarWriteDatumXszFirstActivity activity;

	PickupMethodClickListener(RepairCarWriteDatumXszFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The array is read again on every click, and the same instance goes to both the dialog
		// and the result listener, so the picked index matches the displayed entries.
		final String[] resDatas = activity.getResources().getStringArray(R.array.qjfs);
		String pickType = activity.mailWayText.getText().toString();
		DialogManager.getInstance().showArrayDialog(activity, "取件方式", resDatas, pickType,
				new PickupModeClickListener(this, resDatas));
	}
}
