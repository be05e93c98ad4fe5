/*
 * Handles taps in VehChangeCarListActivity's vehicle list and keeps at most one vehicle selected.
 * It clears the flag on the previously selected entity, then records the new position and entity
 * on the activity and redraws the list through the activity's adapter.
 */
package com.zenmetec.app.ui.activity.chooseplate.changeplate;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.vehicle.changeplate.XnyChangeVehEntity;

class CarItemClickListener implements AdapterView.OnItemClickListener {
	final VehChangeCarListActivity vehChangeCarListActivity;

	CarItemClickListener(VehChangeCarListActivity vehChangeCarListActivity) {
		this.vehChangeCarListActivity = vehChangeCarListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tapping the row that is already selected returns without any change or redraw.
		if (vehChangeCarListActivity.selectedPosition == position) {
			return;
		} else {
			if (vehChangeCarListActivity.selectedVehicle != null) {
				vehChangeCarListActivity.selectedVehicle.setSelected(false);
			}
			vehChangeCarListActivity.selectedPosition = position;
			vehChangeCarListActivity.selectedVehicle = vehChangeCarListActivity.vehicles.get(position);
			vehChangeCarListActivity.selectedVehicle.setSelected(true);
			vehChangeCarListActivity.adapter.notifyDataSetChanged();
		}
	}
}
