/*
 * Selects a tapped date in AppointChooseDateActivity's secondDates through selectDate and clears
 * the selected flag on every entry of firstDates, then redraws both lists.
 */
package com.zenmetec.app.ui.activity.chooseplate.appointment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyDateEntity;

final class DateListItemClickListener implements AdapterView.OnItemClickListener{
	final AppointChooseDateActivity activity;
	
	DateListItemClickListener(AppointChooseDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HpyyDateEntity date = activity.secondDates.get(position);
		// An empty getYyrq or a getZt other than "0" makes the tap a no-op.
		if(TextUtils.isEmpty(date.getYyrq()) ||!"0".equals(date.getZt())){
			return;
		}
		activity.selectDate(position,activity.secondDates);
		activity.secondAdapter.notifyDataSetChanged();
		// The first list may be absent; clearing is skipped while firstDates is null or empty or
		// firstAdapter is null.
		if(activity.firstDates != null && activity.firstDates.size() > 0 && activity.firstAdapter != null ){
			for(HpyyDateEntity dateFirstEntity : activity.firstDates){
					dateFirstEntity.setSelected(false);
			}
			activity.firstAdapter.notifyDataSetChanged();
		}
	}

}
