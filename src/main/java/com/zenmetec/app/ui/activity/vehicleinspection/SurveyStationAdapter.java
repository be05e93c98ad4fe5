/*
 * Builds the rows of the inspection station list on the survey screen from the activity's
 * stationItems. Each row shows a station's getJczmc and getDwdz values, its getRclxrlxdh contact
 * number and its distance. Each row also wires three taps: the number dials through
 * PhoneClickListener, the distance opens the map through NavigateClickListener, and the icon
 * selects the station through SelectStationClickListener. The icon image follows each item's
 * selected flag, so a redraw after a selection change is enough to move the mark.
 */
package com.zenmetec.app.ui.activity.vehicleinspection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyResvStationsResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.vehicleinspection.VehicleInspectionAppointmentSurveyActivity.StationItem;
import com.zenmetec.app.ui.activity.vehicleinspection.VehicleInspectionAppointmentSurveyActivity.StationViewHolder;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;
import com.zenmetec.app.ui.utils.FormUtils;

import java.util.List;

class SurveyStationAdapter extends ListBaseAdapter<StationItem> {

		final VehicleInspectionAppointmentSurveyActivity activity;

		SurveyStationAdapter(VehicleInspectionAppointmentSurveyActivity activity, Context context,
				List stationItems) {
			super(context, stationItems);
			this.activity = activity;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StationViewHolder holder;
			// A new row inflates the layout and caches its views in a StationViewHolder stored as
			// the row's tag. A recycled row just reads that holder back, which avoids repeated
			// findViewById lookups.
			if (convertView == null) {
				holder = activity.new StationViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.vehicle_inspection_survey_item, null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.survey_iv);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.survey_title_tv);
				holder.addressText = (TextView) convertView
						.findViewById(R.id.survey_address_tv);
				// distanceText is bound to survey_mobile_tv and shows the contact number below,
				// while phoneText shows the distance.
				holder.distanceText = (TextView) convertView
						.findViewById(R.id.survey_mobile_tv);
				holder.phoneText = (TextView) convertView
						.findViewById(R.id.survey_distance_tv);
				convertView.setTag(holder);
			} else {
				holder = (StationViewHolder) convertView.getTag();
			}
			StationItem data = activity.stationItems
					.get(position);
			INsyyResvStationsResult station = data.station;
			holder.nameText.setText(station.getJczmc());
			holder.addressText.setText(FormUtils.nullToEmpty(station.getDwdz()));
			holder.distanceText.setText(FormUtils.nullToEmpty(station.getRclxrlxdh()));
			// New listeners are created on every bind, so a recycled row always acts on the
			// station it currently shows.
			holder.distanceText.setOnClickListener(new PhoneClickListener(this,station));
			// A distance of exactly -1 marks an unknown value and shows the fixed unknown text
			// instead of a number.
			if (data.getDistanceKm() == -1) {
				holder.phoneText.setText("未知");
			} else {
				// While no latitude has been set the label reads 0.0km. Otherwise the distance is
				// rounded to two decimals, so 3.456 becomes 3.46km, using the default locale's
				// decimal separator.
				holder.phoneText
						.setText(activity.latitude == null ? "0.0km"
								: String.format("%.2f", data.getDistanceKm())
										+ "km");
			}
			holder.phoneText.setOnClickListener(new NavigateClickListener(this,station));
			holder.icon.setOnClickListener(new SelectStationClickListener(this,data));
			// Redraws from SelectStationClickListener flip these two images, because only one item
			// keeps selected set to true.
			if (data.selected) {
				holder.icon.setImageResource(R.drawable.choose);
			} else {
				holder.icon.setImageResource(R.drawable.choose_02);
			}
			return convertView;
		}
	}
