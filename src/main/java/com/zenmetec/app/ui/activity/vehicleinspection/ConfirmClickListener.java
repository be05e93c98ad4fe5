/*
 * Handles the confirm tap on the inspection confirm screen by opening the appointment result
 * screen for the activity's vehicle, passing an fzjg code taken from the selected area when the
 * check status supports districts and from the vehicle otherwise.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.ui.entity.Bean;

class ConfirmClickListener implements View.OnClickListener {
		final VehInspectionConfirmInfoActivity activity;

		ConfirmClickListener(VehInspectionConfirmInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Until a check status has been loaded the tap does nothing.
			if (activity.checkStatus != null) {
				Intent intent = new Intent(activity,
						VehicleInspectionAppointmentResultActivity.class);
				// FLAG_ACTIVITY_SINGLE_TOP reuses the result screen if it is already on top,
				// instead of stacking a second copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("veh", new Bean(activity.vehicle));
				if (activity.checkStatus.isDistSupport()) {
					// Reads selectedArea, which RegionSelectListener sets when a region is picked.
					intent.putExtra("fzjg",activity.selectedArea.getFzjg());
				} else {
					intent.putExtra("fzjg", activity.vehicle.getFzjg());
				}
				activity.startActivity(intent);
			}
		}
	}
