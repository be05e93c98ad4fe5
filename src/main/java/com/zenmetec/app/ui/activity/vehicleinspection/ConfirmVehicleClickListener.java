/*
 * Applies a vehicle type picked in a dialog to the confirmation screen and resets the choices that
 * depend on it. The drive type defaults to the first one listed for the new type. The
 * vehicle-attribute row is filled with the type's first attribute, or hidden when the type has
 * none.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.view.View;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusBaseResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusResult;
import com.zenmetec.app.ui.dialog.manager.DialogButtonListener;

import java.util.List;

class ConfirmVehicleClickListener implements DialogButtonListener {
	
	final VehicleInspectionConfirmInformationActivity activity;
	
	private final List items;
	
	ConfirmVehicleClickListener(VehicleInspectionConfirmInformationActivity activity,List items){
		this.activity = activity;
		this.items = items;
	}

	@Override
	public boolean onClick(View v) {
		// The clicked button's id is used as the index into items, so the dialog must number its
		// buttons from 0 in list order.
		int index = v.getId();
		activity.vehicleType = (INsyyMainBusResult)items.get(index);
		activity.vehicleTypeTv.setText(activity.vehicleType.getDmz());
		
		//初始化机动车类型下对应的使用性质，第一个默认选中
		//初始化机动车类型下对应的车辆属性
		List<INsyyMainBusBaseResult> list = activity.cllxEntity.getDriveTypes(activity.vehicleType.getXh());
		List<INsyyMainBusBaseResult> extralist=activity.cllxEntity.getVehicleAttributes(activity.vehicleType.getXh());
		if(list == null || list.size() == 0 ){
			// Only the label is cleared here; activity.driveType keeps whatever value it held
			// before.
			activity.driveTypeTv.setText("");
		}else{
			activity.driveType = list.get(0);
			activity.driveTypeTv.setText(activity.driveType.getDmz());
		}
		//设置车辆属性默认值--如果无车辆属性隐藏车辆属性；
		
		if(extralist == null || extralist.size() == 0 ){
			// vehicleAttrsType is set to null so that a type without attributes carries no
			// attribute chosen under an earlier type.
			activity.vehicleAttrsType=null;
			activity.clsxLayout.setVisibility(View.GONE);
			activity.vehicleAttrTv.setText("");
		}else{
			activity.vehicleAttrsType = extralist.get(0);
			activity.vehicleAttrTv.setText(activity.vehicleAttrsType.getDmz());
			activity.clsxLayout.setVisibility(View.VISIBLE);
		}
		
		
		return true;
	}

}
