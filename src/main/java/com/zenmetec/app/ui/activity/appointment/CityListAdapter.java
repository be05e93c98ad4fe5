/*
 * Renders each other-city row with its name and a check icon. The icon shows when the row's fzjg
 * matches the entity's selectedCity. Rows are recycled through CityViewHolder tags.
 */
package com.zenmetec.app.ui.activity.appointment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmetec.app.services.entity.YYCheckCityBean;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.adapter.ListBaseAdapter;

import java.util.List;

class CityListAdapter extends ListBaseAdapter<YYCheckCityBean> {
	final AppointSelectCityActivity activity;

	CityListAdapter(AppointSelectCityActivity activity, Context context, List<YYCheckCityBean> data) {
		super(context, data);
		this.activity = activity;
	}

	/**
	 * Suppressed because rows are inflated without a parent view.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppointSelectCityActivity.CityViewHolder holder;

		if (convertView == null) {
			// CityViewHolder is an inner class of the activity, so creating it needs an activity
			// instance.
			holder = activity.new CityViewHolder();

			// Inflated with a null root, so the layout is not attached to parent here; the
			// ListView attaches the returned view itself.
			convertView = LayoutInflater.from(activity).inflate(R.layout.appoint_yycity_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.appoint_ydyy_tv);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so the views are not looked up again.
			holder = (AppointSelectCityActivity.CityViewHolder) convertView.getTag();
		}

		// Reads the activity's ydcityList, the same list passed to this adapter's constructor, so
		// position maps to the same city.
		YYCheckCityBean info = this.activity.appointmentEntity.yyCityResult.ydcityList.get(position);
		holder.nameText.setText(info.fzjgStr);
		// Visibility is set in both branches so a recycled row never keeps a stale check mark.
		if (this.activity.appointmentEntity.selectedCity != null
				&& this.activity.appointmentEntity.selectedCity.fzjg.equals(info.fzjg)) {
			holder.selectedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.selectedIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
}
