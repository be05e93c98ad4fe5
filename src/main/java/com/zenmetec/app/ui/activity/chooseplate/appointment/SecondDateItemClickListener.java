/*
 * Selects a tapped date in AppointChooseDateActivity's secondDates through selectDate, then clears
 * the selected flag on each entry of firstDates and redraws both lists.
 */
package com.zenmetec.app.ui.activity.chooseplate.appointment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyDateEntity;

final class SecondDateItemClickListener implements AdapterView.OnItemClickListener {
	final AppointChooseDateActivity activity;

	SecondDateItemClickListener(AppointChooseDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HpyyDateEntity date = activity.secondDates.get(position);
		// Dates with an empty getYyrq or a getZt other than "0" cannot be picked; the method
		// returns before anything changes.
		if (TextUtils.isEmpty(date.getYyrq()) || !"0".equals(date.getZt())) {
			return;
		}
		activity.selectDate(position, activity.secondDates);
		activity.secondAdapter.notifyDataSetChanged();
		// The null, size and adapter checks skip clearing the first list when it has not been
		// loaded.
		if (activity.firstDates != null && activity.firstDates.size() > 0
				&& activity.firstAdapter != null) {
			for (HpyyDateEntity dateFirstEntity : activity.firstDates) {
				dateFirstEntity.setSelected(false);
			}
			activity.firstAdapter.notifyDataSetChanged();
		}
	}

}
