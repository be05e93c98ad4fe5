/*
 * Starts a call to a station's getRclxrlxdh number when the contact label of its row is tapped,
 * handing it to PhoneCallHelper.dialOrChoose. A null number is passed on as an empty string
 * through FormUtils.nullToEmpty.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.view.View;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyResvStationsResult;
import com.zenmetec.app.ui.dialog.PhoneCallHelper;
import com.zenmetec.app.ui.utils.FormUtils;

class PhoneClickListener implements View.OnClickListener {

		final SurveyStationAdapter adapter;
		private final INsyyResvStationsResult station;

		PhoneClickListener(SurveyStationAdapter adapter, INsyyResvStationsResult station) {
			this.adapter = adapter;
			this.station =station;
		}

		@Override
		public void onClick(View v) {
			new PhoneCallHelper().dialOrChoose(adapter.activity,
					FormUtils.nullToEmpty(station.getRclxrlxdh()));
		}
	}
