/*
 * Picks the function code for a priority appointment from appointmentEntity.isYdyk, stores it in
 * gnid, and starts the protocol step with that same code.
 */
package com.zenmetec.app.ui.activity.appointment;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

/**
 * 开始优先预约：本地 2031，异地 2041
 */
class PriorityConfirmListener implements DialogButtonListener {

	final AppointConfirmInfoActivity.CheckKskmTask task;

	PriorityConfirmListener(AppointConfirmInfoActivity.CheckKskmTask task) {
		this.task = task;
	}

	@Override
	public boolean onClick(View v) {
		// task.context must be the AppointConfirmInfoActivity, or this cast throws
		// ClassCastException.
		AppointConfirmInfoActivity activity = (AppointConfirmInfoActivity) task.context;
		activity.appointmentEntity.gnid = activity.appointmentEntity.isYdyk ? "2041" : "2031";
		activity.startProtocol(activity.appointmentEntity.gnid);
		return true;
	}
}
