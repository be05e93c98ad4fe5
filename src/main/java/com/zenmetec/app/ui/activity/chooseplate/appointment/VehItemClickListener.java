/*
 * Routes taps on AppointVehListActivity's vehicle rows: a vehicle not yet booked starts the
 * appointment check, and any other vehicle shows a notice.
 */
package com.zenmetec.app.ui.activity.chooseplate.appointment;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.vehicle.appointplate.XnyAppointVehEntity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;

final class VehItemClickListener implements AdapterView.OnItemClickListener {
	final AppointVehListActivity activity;
	
	VehItemClickListener (AppointVehListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads activity.vehEntities, which LoadVehListTask keeps equal to the adapter's list, so
		// positions match the rows.
		XnyAppointVehEntity vehEntity = activity.vehEntities.get(position);
		// Only a getSfyy exactly equal to "0" proceeds; null or any other value gets the notice
		// instead.
		if("0".equals(vehEntity.getSfyy())){
			activity.onVehicleSelected(vehEntity);
		} else {
			DialogManager.getInstance().showNoticeDialog(
					activity, "该车辆已经申请过换牌预约，请勿重复申请!", "确定", null, null, null);
		}
	}

}
