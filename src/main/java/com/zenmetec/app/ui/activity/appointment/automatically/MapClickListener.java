/*
 * Opens the map screen for one exam site when its address is tapped. It builds a new PointEntity
 * from the site's name, address, GPS value and getLxdh number rather than passing the bean itself.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.services.entity.DrvExamSiteBean;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.activity.pointMap.WorkSiteActivity;

class MapClickListener implements View.OnClickListener {
	final ExamSiteAdapter adapter;
	private final DrvExamSiteBean site;

	MapClickListener(ExamSiteAdapter adapter,
			DrvExamSiteBean site) {
		this.adapter = adapter;
		this.site = site;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.adapter.activity,
				WorkSiteActivity.class);
		PointEntity entity = new PointEntity(
				this.site.getKcmc() ,
				this.site.getLxdz());
		entity.setGps(this.site.getGps());
		entity.tel = this.site.getLxdh();
		// WorkSiteActivity receives the entity under the "entity" key.
		intent.putExtra("entity", entity);
		this.adapter.activity.startActivity(intent);
	}
}
