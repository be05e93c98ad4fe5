/*
 * Stores the entry chosen in a dialog as the activity's fuelType and shows its dmz text in
 * fuelTypeTv. The clicked view's id is the index into items, so the buttons must be numbered in
 * list order.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.view.View;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusBaseResult;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

import java.util.List;

class ExtraAttributeClickListener implements DialogButtonListener {
	
	final VehicleInspectionConfirmInformationActivity activity;
	
	private final List items;
	
	ExtraAttributeClickListener(VehicleInspectionConfirmInformationActivity activity,List items){
		this.activity = activity;
		this.items = items;
	}

	@Override
	public boolean onClick(View v) {
		int index = v.getId();
		activity.fuelType = (INsyyMainBusBaseResult)items.get(index);
		activity.fuelTypeTv.setText(activity.fuelType.getDmz());
		return true;
	}

}
