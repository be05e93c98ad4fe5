/*
 * Dialog button handler that submits the plate change for the vehicle chosen in
 * VehChangeCarListActivity. It passes that vehicle's getHpzl, getHphm and getClsbdh values to a
 * new PlateChangeSubmitTask.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.view.View;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

class CarSubmitClickListener implements DialogButtonListener {
	final VehChangeCarListActivity vehChangeCarListActivity;

	CarSubmitClickListener(VehChangeCarListActivity vehChangeCarListActivity) {
		this.vehChangeCarListActivity = vehChangeCarListActivity;
	}

	@Override
	public boolean onClick(View view) {
		// Any earlier submit task is cancelled first, so a second tap replaces the running
		// submission instead of adding another.
		TaskUtils.cancelTask(vehChangeCarListActivity.submitTask);
		vehChangeCarListActivity.submitTask = vehChangeCarListActivity.new PlateChangeSubmitTask(vehChangeCarListActivity);
		// Precondition: a vehicle must already be selected, because selectedVehicle is
		// dereferenced here without a check.
		vehChangeCarListActivity.submitTask.execute( //
				vehChangeCarListActivity.selectedVehicle.getHpzl(), //
				vehChangeCarListActivity.selectedVehicle.getHphm(), //
				vehChangeCarListActivity.selectedVehicle.getClsbdh());
		return true;
	}
}
