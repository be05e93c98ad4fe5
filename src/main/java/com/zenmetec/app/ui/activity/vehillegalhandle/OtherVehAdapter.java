/*
 * Binds the home screen's other-vehicle rows from the activity's otherVehList, showing plate hphm,
 * a plate style chosen from hpzl, and status ztStr. Views are recycled through a ReceiptViewHolder
 * tag, as in the own-vehicle adapter, but here the plate styling is done inside a try block.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.user.UserOtherVehs;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.utils.StatusUtils;

import java.util.List;

class OtherVehAdapter extends ListBaseAdapter<UserOtherVehs> {

	final VehIllegalHandleHomeActivity homeActivity;
	
	OtherVehAdapter(VehIllegalHandleHomeActivity activity, Context context, List<UserOtherVehs> datas) {
		super(context, datas);
		this.homeActivity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VehIllegalHandleHomeActivity.ReceiptViewHolder holder;
		if(convertView == null){
			holder = homeActivity.new ReceiptViewHolder();
			convertView = LayoutInflater.from(homeActivity).inflate(R.layout.repair_car_home_item, null);
			holder.plateText = (TextView) convertView.findViewById(R.id.vehicle_inspection_home_item_tv);
			holder.stateLabelText = (TextView) convertView.findViewById(R.id.vehicle_inspection_home_item_car_state_tv);
			holder.stateText = (TextView) convertView.findViewById(R.id.vehicle_inspection_home_item_car_state);
			convertView.setTag(holder);
		}else{
			holder = (VehIllegalHandleHomeActivity.ReceiptViewHolder) convertView.getTag();
		}
		UserOtherVehs vehs = homeActivity.otherVehList.get(position);
		holder.plateText.setText(vehs.hphm);
		// Any exception from the styling calls is swallowed. The row then keeps its plate text and
		// status, with whatever background and colour the view already had, which may come from a
		// recycled row.
		try{
			holder.plateText.setBackgroundResource(StatusUtils.getStatusIcon(vehs.hpzl));
			holder.plateText.setTextColor(homeActivity.getResources().getColor(StatusUtils.getStatusColor(vehs.hpzl)));
		}catch (Exception e) {
		}
		holder.stateText.setText(vehs.ztStr);
		return convertView;
	}

}
