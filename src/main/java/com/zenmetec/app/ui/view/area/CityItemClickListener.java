/*
 * Forwards a tapped city row to CityView's outer click listener after stamping the row's CityLevel
 * with the view's parentYm.
 */
package com.zenmetec.app.ui.view.area;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.CityLevel;

class CityItemClickListener implements android.widget.AdapterView.OnItemClickListener{

	final CityView cityView;
	CityItemClickListener(CityView cityView) {
		this.cityView = cityView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no outer listener the tap is ignored and the item is left untouched.
		if (cityView.clickListener!=null){
			CityLevel city = (CityLevel) cityView.adapter.getItem(position);
			city.setParentYm(cityView.parentYm);
			// The listener gets the chosen city from the CityView's tag, not from the event
			// arguments.
			cityView.setTag(city);
			cityView.clickListener.onClick(cityView);
		}
	}

}
