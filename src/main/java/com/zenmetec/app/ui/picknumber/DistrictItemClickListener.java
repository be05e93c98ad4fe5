/*
 * Handles a tap in the district list: if the tapped District is non-null and a popup listener is
 * set, it becomes the DistrictManagerView's tag and the view goes to that listener, which reads it
 * back.
 */
package com.zenmetec.app.ui.picknumber;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;

/**
 * 车管-区县切换
 * 
 */
class DistrictItemClickListener implements AdapterView.OnItemClickListener {
	final DistrictManagerView districtView;

	DistrictItemClickListener(DistrictManagerView districtManagerView) {
		districtView = districtManagerView;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		VehXHIndexResult.District district = (VehXHIndexResult.District) adapter.getItemAtPosition(position);
		if (district != null && districtView.popupListener != null) {
			districtView.setTag(district);
			districtView.popupListener.onViewClick(districtView);
		}
	}
}
