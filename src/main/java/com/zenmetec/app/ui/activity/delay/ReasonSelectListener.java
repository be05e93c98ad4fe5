/*
 * Applies a choice from the reason dialog: the clicked view's id is used as the index into
 * reasonList, then the label and the "other" text field are updated.
 */
package com.zenmetec.app.ui.activity.delay;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class ReasonSelectListener implements DialogButtonListener {
	final DelayFillInfoActivity activity;

	ReasonSelectListener(DelayFillInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onClick(View v) {
		activity.selectedReason = v.getId();
		activity.reasonTextView.setText((activity.reasonList.get(activity.selectedReason)).name);
		activity.updateReasonLayout();

		return true;
	}
}
