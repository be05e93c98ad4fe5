/*
 * Click handler for a row's map button: it builds a PointEntity from the row's getJCZMC and
 * getDWDZ, sets its GPS from getGPS and its tel from getRCLXRLXDH, and opens WorkSiteActivity with
 * it under the "entity" extra.
 */
package com.zenmetec.app.ui.fragment.vehicleinspection;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyListResvInfoResult;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.activity.pointMap.WorkSiteActivity;

class LocationClickListener implements View.OnClickListener{
	private final INsyyListResvInfoResult result;
	final InspectionAdapter adapter;
	LocationClickListener (InspectionAdapter adapter, INsyyListResvInfoResult result){
		this.adapter = adapter;
		this.result = result;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.getActivity(), WorkSiteActivity.class);
		PointEntity entity = new PointEntity(result.getJCZMC(), result.getDWDZ());
		entity.setGps(result.getGPS());
		entity.tel = result.getRCLXRLXDH();
		intent.putExtra("entity", entity);
		adapter.fragment.startActivity(intent);
	}
	
}
