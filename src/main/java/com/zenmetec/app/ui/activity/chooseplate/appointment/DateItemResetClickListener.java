/*
 * Selects a tapped date in AppointChooseDateActivity's firstDates through selectDate and clears
 * the selected flag on every entry of secondDates. This way a date picked here is not left beside
 * a marked date in the second list, and both lists are redrawn.
 */
package com.zenmetec.app.ui.activity.chooseplate.appointment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyDateEntity;

final class DateItemResetClickListener implements AdapterView.OnItemClickListener {
	final AppointChooseDateActivity activity;

	DateItemResetClickListener(AppointChooseDateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HpyyDateEntity dateEntity = activity.firstDates.get(position);
		// Only rows with a non-empty getYyrq and a getZt equal to "0" are selectable; any other
		// row returns before state changes.
		if (TextUtils.isEmpty(dateEntity.getYyrq())
				|| !"0".equals(dateEntity.getZt())) {
			return;
		}
		activity.selectDate(position, activity.firstDates);
		activity.firstAdapter.notifyDataSetChanged();
		// The second list may not be loaded yet, so clearing is skipped while secondDates is null
		// or empty or secondAdapter is null.
		if (activity.secondDates != null && activity.secondDates.size() > 0
				&& activity.secondAdapter != null) {
			for (HpyyDateEntity dateSecondEntity : activity.secondDates) {
				dateSecondEntity.setSelected(false);
			}
			activity.secondAdapter.notifyDataSetChanged();
		}
	}

}
