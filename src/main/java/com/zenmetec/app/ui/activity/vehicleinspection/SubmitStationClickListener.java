/*
 * Opens WorkSiteActivity for the inspection station held in the submit screen's inspection entity.
 * It passes a PointEntity built from the station's jczmc, dwdz, gps and rclxrlxdh values under the
 * extra key "entity". Because of that putExtra call, PointEntity must be Serializable or
 * Parcelable.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyResvStationsResult;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.activity.pointMap.WorkSiteActivity;

class SubmitStationClickListener implements View.OnClickListener {
	
	final VehicleInspectionSubmitActivity activity;
	
	SubmitStationClickListener(VehicleInspectionSubmitActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		INsyyResvStationsResult entity = activity.inspectionEntity.getMonitoringStationEntity();
		Intent intent = new Intent(activity, WorkSiteActivity.class);
		PointEntity pe = new PointEntity(entity.getJczmc(), entity.getDwdz());
		pe.setGps(entity.getGps());
		pe.tel=entity.getRclxrlxdh();
		intent.putExtra("entity",pe);
		activity.startActivity(intent);
	}

}
