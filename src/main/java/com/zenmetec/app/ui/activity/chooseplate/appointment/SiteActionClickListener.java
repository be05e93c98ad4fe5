/*
 * Handles the phone and address views inside AppointChooseSiteActivity's site rows, reading the
 * HpyyPlaceSite that each view carries as its tag. The phone view hands getLxdh to
 * PhoneCallHelper.dialOrChoose. The address view opens WorkSiteActivity with a PointEntity built
 * from the site's getWdmc, getLxdz, getGps and getLxdh.
 */
package com.zenmetec.app.ui.activity.chooseplate.appointment;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.services.entity.vehicle.appointplate.HpyyPlaceSite;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.activity.pointMap.WorkSiteActivity;
import com.zenmetec.app.ui.dialog.PhoneCallHelper;

final class SiteActionClickListener implements View.OnClickListener{
	final AppointChooseSiteActivity.SiteAdapter siteAdapter;
	
	SiteActionClickListener(AppointChooseSiteActivity.SiteAdapter siteAdapter) {
		this.siteAdapter = siteAdapter;
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.mobile_tv){
			// A view whose tag is not an HpyyPlaceSite, null included, is ignored, so the adapter
			// must set the tag when it binds each row.
			if(view.getTag() instanceof HpyyPlaceSite){
				String mobile = ((HpyyPlaceSite)view.getTag()).getLxdh();
				PhoneCallHelper helper = new PhoneCallHelper();
				helper.dialOrChoose(siteAdapter.context, mobile);
			}
		}
		else if(view.getId() == R.id.site_tv){
			// The same tag check guards the address branch; any other view id falls through both
			// branches and does nothing.
			if(view.getTag() instanceof HpyyPlaceSite){
				HpyyPlaceSite siteEntity = (HpyyPlaceSite)view.getTag();
				Intent intent = new Intent(
						siteAdapter.context, WorkSiteActivity.class);
				PointEntity pointEntity = 
						new PointEntity(siteEntity.getWdmc(), siteEntity.getLxdz());
				pointEntity.setGps(siteEntity.getGps());
				pointEntity.tel = siteEntity.getLxdh();
				intent.putExtra("entity", pointEntity);
				siteAdapter.context.startActivity(intent);
			}
		}
	}

}
