/*
 * Binds the home screen's own-vehicle rows from the activity's vehList, the same list
 * HomeItemClickListener indexes by position. Each row shows plate number hphm, with a background
 * and text colour chosen by StatusUtils from plate type hpzl, plus the status text ztStr. Inflated
 * views cache their text views in a ReceiptViewHolder tag for reuse.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.user.UserSimpleVeh;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.utils.StatusUtils;

import java.util.List;

class HomeVehAdapter extends ListBaseAdapter<UserSimpleVeh> {

	final VehIllegalHandleHomeActivity homeActivity;
	
	HomeVehAdapter(VehIllegalHandleHomeActivity activity, Context context, List<UserSimpleVeh> datas) {
		super(context, datas);
		this.homeActivity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VehIllegalHandleHomeActivity.ReceiptViewHolder holder;
		// Only a fresh row inflates the layout, and recycled rows reuse the cached holder.
		if(convertView == null){
			holder = homeActivity.new ReceiptViewHolder();
			convertView = LayoutInflater.from(homeActivity).inflate(R.layout.repair_car_home_item, null);
			holder.plateText = (TextView) convertView.findViewById(R.id.vehicle_inspection_home_item_tv);
			// stateLabelText is cached but never set here, so the label keeps its layout text.
			holder.stateLabelText = (TextView) convertView.findViewById(R.id.vehicle_inspection_home_item_car_state_tv);
			holder.stateText = (TextView) convertView.findViewById(R.id.vehicle_inspection_home_item_car_state);
			convertView.setTag(holder);
		}else{
			holder = (VehIllegalHandleHomeActivity.ReceiptViewHolder) convertView.getTag();
		}
		
		UserSimpleVeh veh = homeActivity.vehList.get(position);
		holder.plateText.setText(veh.hphm);
		holder.plateText.setBackgroundResource(StatusUtils.getStatusIcon(veh.hpzl));
		// getStatusColor yields a colour resource id, which getColor resolves to the actual colour
		// value.
		holder.plateText.setTextColor(homeActivity.getResources().getColor(StatusUtils.getStatusColor(veh.hpzl)));
		holder.stateText.setText(veh.ztStr);
		
		return convertView;
	}
}
