/*
 * Responds to a tap on a vehicle in the inspection home list. A vehicle whose owner code is 2 only
 * gets a toast; any other vehicle starts a check-status query for its xh and fzjg.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
	
	final VehicleInspectionHomeActivity activity;
	
	HomeItemClickListener(VehicleInspectionHomeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// position 0 is the list header
		int index = position -1;
		// selectedVehicle is recorded before the owner check, so it is set even when only the
		// toast is shown.
		if(index>=0){
			activity.selectedVehicle = activity.vehicles.get(index);
			if("2".equals(activity.selectedVehicle.getOwner())){
				ToastUtils.showToast(activity, "非本人机动车，请去服务网点办理");
			}else{
				activity.queryTask=activity.new QueryCheckStatusTask(activity);
				// The dialog provider is attached before execute so that it is in place when the
				// query starts.
				activity.queryTask.setDialogProvider(new RequestDialogProvider());
				activity.queryTask.execute(activity.selectedVehicle.getXh(),activity.selectedVehicle.getFzjg());
			}
		}
	}
	
}
