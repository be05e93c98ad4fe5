/*
 * Handles a tap on a day in one of the two month grids of the appointment time screen. Only days
 * whose cancel tag is 1 or 2 react to the tap. For such a day, the tapped DateEntity becomes the
 * only checked day in its own list, every day in the other grid is unchecked, both grids are
 * redrawn, and the day is stored as the activity's selectedDate. A tap on any other day leaves the
 * checks and selectedDate unchanged.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.manager.entity.date.DateEntity;
import com.zenmetec.app.ui.adapter.calendar.CalendarAdapter;
import com.zenmetec.app.ui.view.GestureGridView;

import java.util.List;

 class TimeItemClickListener implements AdapterView.OnItemClickListener {
		final VehicleInspectionAppointmentTimeActivity activity;
		private final List dates;
		private final CalendarAdapter adapter;
		private final GestureGridView gridView;

		TimeItemClickListener(VehicleInspectionAppointmentTimeActivity activity, List dates,
				CalendarAdapter adapter,GestureGridView gridView) {
			this.activity = activity;
			this.dates = dates;
			this.adapter = adapter;
			this.gridView = gridView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			DateEntity date = (DateEntity) dates.get(position);
			// Any other tag value, such as 0, makes the tap do nothing.
			if (date.getCancelTag() == 1 || date.getCancelTag() == 2) {
				for (DateEntity data : (List<DateEntity>) dates) {
					if (date == data) {
						data.setCheckStatus(true);
					} else {
						data.setCheckStatus(false);
					}

				}
				adapter.notifyDataSetChanged();
				// Clear the selection in the other month's grid
				GestureGridView otherGrid = gridView == activity.dayGrid ? activity.dayGrid2
						: activity.dayGrid;
				// Skipped when the other grid or its adapter has not been created, for example
				// while only one month is shown.
				if (otherGrid != null && otherGrid.getAdapter() != null) {
					CalendarAdapter otherAdapter = (CalendarAdapter) otherGrid
							.getAdapter();
					otherAdapter.notifyDataSetChanged();
					if (otherAdapter.getItemList()!=null){
					for (DateEntity data2 : otherAdapter.getItemList()) {
						data2.setCheckStatus(false);
					}}
					otherAdapter.notifyDataSetChanged();
				}
				// Set only after both grids are updated, so selectedDate always matches the single
				// checked day.
				activity.selectedDate = date;
			}

		}
	}
