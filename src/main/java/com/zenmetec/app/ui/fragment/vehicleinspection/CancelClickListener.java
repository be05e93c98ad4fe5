/*
 * Click handler for a row's cancel button: it opens VehicleInspectionCancelAppointmentActivity
 * from the adapter's fragment, passing that row's reservation result under "entity" and the
 * fragment's vehicle under "veh". A new instance is made on every row bind, so each click carries
 * the row's current result.
 */
package com.zenmetec.app.ui.fragment.vehicleinspection;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyListResvInfoResult;
import com.zenmetec.app.ui.activity.vehicleinspection.VehicleInspectionCancelAppointmentActivity;

class CancelClickListener implements View.OnClickListener{ 
	private final INsyyListResvInfoResult result;
	final InspectionAdapter adapter;
	
	CancelClickListener (InspectionAdapter adapter, INsyyListResvInfoResult result){
		this.adapter = adapter;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.startActivity(new Intent(adapter.fragment.getActivity(), VehicleInspectionCancelAppointmentActivity.class)
				.putExtra("entity", result).putExtra("veh", adapter.fragment.vehicle));
	}
}
