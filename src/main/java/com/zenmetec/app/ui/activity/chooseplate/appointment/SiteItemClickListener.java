/*
 * Keeps one site marked in AppointChooseSiteActivity: a tap on a new row clears the previous
 * site's flag, records the new index and entity, sets its flag and redraws.
 */
package com.zenmetec.app.ui.activity.chooseplate.appointment;

import android.view.View;
import android.widget.AdapterView;

import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyPlaceSite;

final class SiteItemClickListener implements AdapterView.OnItemClickListener {
	final AppointChooseSiteActivity activity;
	
	SiteItemClickListener(AppointChooseSiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// With index 2 selected, tapping row 2 does nothing, while tapping row 4 clears site 2 and
		// selects site 4.
		if (activity.selectedIndex != position) {
			// selectedSite is null before the first pick, so there is nothing to clear.
			if (activity.selectedSite != null) {
				activity.selectedSite.setSelected(false);
			}
			activity.selectedIndex = position;
			activity.selectedSite = activity.sites.get(position);
			activity.selectedSite.setSelected(true);
			activity.siteAdapter.notifyDataSetChanged();
		}
	}

}
