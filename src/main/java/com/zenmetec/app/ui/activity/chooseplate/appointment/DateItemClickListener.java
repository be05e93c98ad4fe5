/*
 * Handles taps in AppointChooseDateActivity's first date list by passing the position and
 * firstDates to the activity's selectDate and then redrawing that list.
 */
package com.zenmetec.app.ui.activity.chooseplate.appointment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyDateEntity;

final class DateItemClickListener implements AdapterView.OnItemClickListener {
	final AppointChooseDateActivity activity;

	DateItemClickListener(AppointChooseDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HpyyDateEntity dateEntity = activity.firstDates.get(position);
		// Rows with an empty getYyrq, or with a getZt other than "0", are ignored, so tapping them
		// leaves the current choice unchanged.
		if (TextUtils.isEmpty(dateEntity.getYyrq())
				|| !"0".equals(dateEntity.getZt())) {
			return;
		}
		activity.selectDate(position, activity.firstDates);
		activity.firstAdapter.notifyDataSetChanged();
	}

}
