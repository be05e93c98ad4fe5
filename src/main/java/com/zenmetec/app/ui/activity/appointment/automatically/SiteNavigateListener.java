/*
 * Opens WorkSiteActivity for one exam site when its title and address block is tapped, passing a
 * PointEntity built from the site's name, address, coordinates and phone as the "entity" extra.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.serverservices.entity.IDrvExamSiteBean;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.activity.pointMap.WorkSiteActivity;

class SiteNavigateListener implements View.OnClickListener {
	final AppointAutoSelAreasActivity activity;
	private final IDrvExamSiteBean site;
	SiteNavigateListener(AppointAutoSelAreasActivity activity,IDrvExamSiteBean site){
		this.activity = activity;
		this.site = site;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,WorkSiteActivity.class);
		// The site is captured when its row is built, so each tap opens the site shown in that
		// row.
		PointEntity p = new PointEntity(site.getKcmc(), site.getLxdz());
		p.setGps(site.getGps());
		p.tel = site.getLxdh();
		intent.putExtra("entity", p);
		activity.startActivity(intent);
	}
}
