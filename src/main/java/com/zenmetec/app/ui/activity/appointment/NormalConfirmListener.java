/*
 * Dialog button handler for a CheckKskmTask that picks the function id according to whether the
 * exam is booked remotely, stores it on the appointment and starts the protocol step with it.
 */
package com.zenmetec.app.ui.activity.appointment;

import android.view.View;

import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

/**
 * 开始普通预约：本地 2016，异地 2021
 */
class NormalConfirmListener implements DialogButtonListener {

	final AppointConfirmInfoActivity.CheckKskmTask task;

	NormalConfirmListener(AppointConfirmInfoActivity.CheckKskmTask task) {
		this.task = task;
	}

	@Override
	public boolean onClick(View v) {
		// The task's context must be an AppointConfirmInfoActivity; any other context makes this
		// cast throw ClassCastException.
		AppointConfirmInfoActivity activity = (AppointConfirmInfoActivity) task.context;
		activity.appointmentEntity.gnid = activity.appointmentEntity.isYdyk ? "2021" : "2016";
		activity.startProtocol(activity.appointmentEntity.gnid);
		return true;
	}
}
