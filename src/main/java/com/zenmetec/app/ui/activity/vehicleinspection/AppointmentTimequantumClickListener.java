/*
 * Handles taps on the time-slot list. Slots with status 0 or 4 are refused with a toast. Any other
 * slot becomes the only selected one, and the list is then redrawn through the activity's
 * timeAdapter.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.ui.activity.vehicleinspection.VehicleInspectionAppointmentTimequantumActivity.TimeQuantumItem;
import com.zenmetec.app.ui.utils.ToastUtils;

class AppointmentTimequantumClickListener implements AdapterView.OnItemClickListener {
	
	final VehicleInspectionAppointmentTimequantumActivity activity;
	
	AppointmentTimequantumClickListener(VehicleInspectionAppointmentTimequantumActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,long arg3) {
		// position 0 is the list header
		int index = position -1;
		// A tap on the header gives -1 and is ignored.
		if(index>=0){
			TimeQuantumItem item = activity.timeQuantums.get(index);
			if("0".equals(item.getStatus())){
				ToastUtils.showToast(activity, "时段异常，无法选择");
			}else if("4".equals(item.getStatus())){
				ToastUtils.showToast(activity, "时段预约已满，无法选择");
			}else{
				// Items are compared by reference, so exactly one item ends up selected even if
				// two slots hold equal values.
				for(TimeQuantumItem item0 : activity.timeQuantums){
					if(item0 == item){
						item0.setSelected(true);
					}else{
						item0.setSelected(false);
					}
				}
				activity.timeAdapter.notifyDataSetChanged();
			}
		}
	}

}
