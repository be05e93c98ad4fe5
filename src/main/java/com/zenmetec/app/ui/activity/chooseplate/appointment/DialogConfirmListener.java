/*
 * Handles the confirm button of the notice shown when the vehicle check does not return C100000's
 * name, opening ProtocolActivity with the same extras as the direct path in
 * ApplyAppointTask.onSuccess.
 */
package com.zenmetec.app.ui.activity.chooseplate.appointment;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.manager.vehicle.VehAppointManager;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;
import com.zenmetec.app.ui.entity.Bean;

final class DialogConfirmListener implements DialogButtonListener {
	final AppointVehListActivity.ApplyAppointTask task;
	
	DialogConfirmListener(AppointVehListActivity.ApplyAppointTask task) {
		this.task = task;
	}

	@Override
	public boolean onClick(View view) {
		// deptCode is the static value set in onVehicleSelected; plateEntity is read from the
		// task's activity at click time, so it holds the last tapped vehicle.
		Intent intent = ProtocolActivity.createIntent(
				false, VehAppointManager.deptCode, "1017");
		intent.setClass(task.context, ProtocolActivity.class);
		intent.putExtra("class", AppointChooseSiteActivity.class);
		intent.putExtra("title", "换发号牌业务须知");
		intent.putExtra("entity", new Bean(task.activity.plateEntity));
		task.activity.startActivity(intent);
		return true;
	}

}
