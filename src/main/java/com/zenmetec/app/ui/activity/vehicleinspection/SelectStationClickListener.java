/*
 * Makes one station the only selected entry when the icon of its row is tapped. Every StationItem
 * in the activity's list is cleared except the tapped one, which is matched by reference. The list
 * is then redrawn so the choose icons update.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.view.View;

import com.zenmetec.app.ui.activity.vehicleinspection.VehicleInspectionAppointmentSurveyActivity.StationItem;

class SelectStationClickListener implements View.OnClickListener {

		final SurveyStationAdapter adapter;
		private final StationItem item;

		SelectStationClickListener(SurveyStationAdapter adapter, StationItem item) {
			this.adapter = adapter;
			this.item =item;
		}

		@Override
		public void onClick(View v) {
			for (StationItem data : adapter.activity.stationItems) {
				if (data == item) {
					data.selected = true;
				} else {
					data.selected = false;
				}
			}
			adapter.activity.stationAdapter.notifyDataSetChanged();

		}

	}
