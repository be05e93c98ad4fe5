/*
 * Stores the drive type chosen in a dialog on the confirmation activity and shows its dmz text.
 * The clicked view's id is used as the index into items, so the ids must match list positions.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.view.View;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusBaseResult;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

import java.util.List;

class DriveTypeClickListener implements DialogButtonListener {
	
	final VehicleInspectionConfirmInformationActivity activity;
	
	private final List items;
	
	DriveTypeClickListener(VehicleInspectionConfirmInformationActivity activity,List items){
		this.activity = activity;
		this.items = items;
	}

	@Override
	public boolean onClick(View v) {
		int index = v.getId();
		activity.driveType = (INsyyMainBusBaseResult)items.get(index);
		activity.driveTypeTv.setText(activity.driveType.getDmz());
		
		return true;
	}

}
