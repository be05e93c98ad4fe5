/*
 * Picks a time slot in AppointTimeIntervalActivity by clearing the previous selectedTime's flag,
 * marking the tapped entry and redrawing the list.
 */
package com.zenmetec.app.ui.activity.chooseplate.appointment;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyTimeEntity;
import com.zenmetec.app.ui.utils.ToastUtils;

final class TimeItemClickListener implements AdapterView.OnItemClickListener {
	final AppointTimeIntervalActivity activity;
	
	TimeItemClickListener(AppointTimeIntervalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.selectedIndex != position) {
			HpyyTimeEntity mTimeEntity = activity.times.get(position);
			// A slot whose getZt is "3" is refused with a toast, and the current selection stays
			// as it is.
			if ("3".equals(mTimeEntity.getZt())) {
				ToastUtils.showToast(activity, "当前时段的名额已满");
				return;
			}
			// selectedTime is null until the first pick, so there is nothing to clear.
			if (activity.selectedTime != null) {
				activity.selectedTime.setSelected(false);
			}
			activity.selectedTime = mTimeEntity;
			activity.selectedTime.setSelected(true);
			activity.timeAdapter.notifyDataSetChanged();
		}
	}

}
