/*
 * Opens the map work-site screen for one inspection station when the distance label of its row is
 * tapped. It packs the station's getJczmc, getDwdz, GPS and getRclxrlxdh values into a
 * PointEntity, which is sent as the "entity" extra.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyResvStationsResult;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.activity.pointMap.WorkSiteActivity;

class NavigateClickListener implements View.OnClickListener {

		final SurveyStationAdapter adapter;
		private final INsyyResvStationsResult station;

		NavigateClickListener(SurveyStationAdapter adapter, INsyyResvStationsResult station) {
			this.adapter = adapter;
			this.station =station;
		}

		@Override
		public void onClick(View v) {
			Intent intent2 = new Intent(adapter.activity, WorkSiteActivity.class);
			PointEntity entity = new PointEntity(station.getJczmc(),
					station.getDwdz());
			entity.setGps(station.getGps());
			// This is the same getRclxrlxdh value that the list shows and that PhoneClickListener
			// dials.
			entity.tel = station.getRclxrlxdh();
			intent2.putExtra("entity", entity);
			adapter.activity.startActivity(intent2);
		}
	}
