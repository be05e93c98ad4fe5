/*
 * Stores the vehicle attribute picked in a dialog on the confirmation activity and shows its dmz
 * text. The clicked view's id serves as the index into items, so the ids must follow list order.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.view.View;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusBaseResult;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

import java.util.List;

class VehicleAttributeClickListener implements DialogButtonListener {
	
	final VehicleInspectionConfirmInformationActivity activity;
	
	private final List items;
	
	VehicleAttributeClickListener(VehicleInspectionConfirmInformationActivity activity,List items){
		this.activity = activity;
		this.items = items;
	}

	@Override
	public boolean onClick(View v) {
		int index = v.getId();
		activity.vehicleAttrsType=(INsyyMainBusBaseResult)items.get(index);
		activity.vehicleAttrTv.setText(activity.vehicleAttrsType.getDmz());
		
		return true;
	}

}
