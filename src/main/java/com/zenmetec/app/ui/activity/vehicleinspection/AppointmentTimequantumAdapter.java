/*
 * Renders each appointment time slot as a list row with a selection icon, a start-end time label
 * and a status badge. Rows are read by position from the activity's timeQuantums list, not from
 * the adapter's own list reference, so the two must hold the same data.
 * AppointmentTimequantumClickListener changes each item's selected flag, and the icon follows that
 * flag the next time the row is drawn.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.vehicleinspection.VehicleInspectionAppointmentTimequantumActivity.TimeQuantumItem;
import com.zenmetec.app.ui.activity.vehicleinspection.VehicleInspectionAppointmentTimequantumActivity.TimeQuantumViewHolder;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

class AppointmentTimequantumAdapter extends ListBaseAdapter<TimeQuantumItem>{
	final VehicleInspectionAppointmentTimequantumActivity activity;
	
	AppointmentTimequantumAdapter(VehicleInspectionAppointmentTimequantumActivity activity,Context context,List list){
		super(context,list);
		this.activity = activity;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		TimeQuantumViewHolder holder = null;
		// A new row is inflated only when no recycled view is passed in; the holder stored as the
		// view's tag lets later calls skip the findViewById lookups.
		if(view == null){
			holder = activity.new TimeQuantumViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.vehicle_inspection_appointment_timequant_item, null);
			holder.icon = (ImageView)view.findViewById(R.id.timequant_itme_iv);
			holder.timeText = (TextView)view.findViewById(R.id.timequant_time_tv);
			holder.stateText = (TextView)view.findViewById(R.id.timequant_item_state);
			view.setTag(holder);
		}else{
			holder = (TimeQuantumViewHolder)view.getTag();
		}
		TimeQuantumItem item = activity.timeQuantums.get(position);
		
		if(item.isSelected()){
			holder.icon.setImageResource(R.drawable.zc_05);
		}else{
			holder.icon.setImageResource(R.drawable.zc_06);
		}
		
		// Start time and check time are joined with a dash, so a slot with 08:00 and 09:00 shows
		// as 08:00-09:00.
		holder.timeText.setText(new StringBuilder().append(item.getStartTime()).append("-").append(item.getCheckTime()).toString());
		
		String status = item.getStatus();
		
		// Status codes 1, 2, 3 and 0 each pick their own badge background; any other value,
		// including 4 or null, falls through to busy_yiman.
		if("1".equals(status)){
			holder.stateText.setBackgroundResource(R.drawable.busy_01);
		}else if("2".equals(status)){
			holder.stateText.setBackgroundResource(R.drawable.busy_02);
		}else if("3".equals(status)){
			holder.stateText.setBackgroundResource(R.drawable.busy_03);
		}else if("0".equals(status)){
			holder.stateText.setBackgroundResource(R.drawable.busy_yichang);
		}else{
			holder.stateText.setBackgroundResource(R.drawable.busy_yiman);
		}
		
		return view;
	}

}
