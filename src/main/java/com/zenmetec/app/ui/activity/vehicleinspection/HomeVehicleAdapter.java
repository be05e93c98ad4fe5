/*
 * Fills each row of the vehicle inspection home list with a plate label, styled by plate type, and
 * a status text. Rows are read by position from activity.vehicles rather than through the
 * adapter's own list reference, so both must describe the same vehicles.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.utils.StatusUtils;

import java.util.List;

class HomeVehicleAdapter extends ListBaseAdapter<IAppIndexVehs>{
	
	final VehicleInspectionHomeActivity activity;
	
	HomeVehicleAdapter(VehicleInspectionHomeActivity activity,Context context,List<IAppIndexVehs> vehicles){
		super(context,vehicles);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder holder = null;
		// Recycled rows reuse the ViewHolder kept in their tag, so findViewById runs only once for
		// each inflated row.
		if(view == null){
			holder = new ViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.repair_car_home_item, null);
			holder.plateText = (TextView)view.findViewById(R.id.vehicle_inspection_home_item_tv);
			holder.stateText = (TextView)view.findViewById(R.id.vehicle_inspection_home_item_car_state);
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		
		IAppIndexVehs vehicle = activity.vehicles.get(position);
		// The plate's background and its text colour are both looked up in StatusUtils by hpzl, so
		// each plate type yields a matching pair.
		holder.plateText.setBackgroundResource(StatusUtils.getStatusIcon(vehicle.getHpzl()));
		holder.plateText.setTextColor(activity.getResources().getColor(StatusUtils.getStatusColor(vehicle.getHpzl())));
		holder.plateText.setText(vehicle.getHphm());
		holder.stateText.setText(vehicle.getZtStr());
		return view;
	}
	
	/**
	 * Caches the row's two text views and is stored as the row view's tag.
	 */
	class ViewHolder{
		TextView plateText,stateText;
	}

}
