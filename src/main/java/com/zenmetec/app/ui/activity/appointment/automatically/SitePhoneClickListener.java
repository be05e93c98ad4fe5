/*
 * Lets the user call an exam site by handing its phone number to PhoneCallHelper.dialOrChoose when
 * the phone icon is tapped.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import android.view.View;

import com.zenmetec.app.serverservices.entity.IDrvExamSiteBean;
import com.zenmetec.app.ui.dialog.PhoneCallHelper;
import com.zenmetec.app.ui.utils.FormUtils;

class SitePhoneClickListener implements View.OnClickListener {
	final AppointAutoSelAreasActivity activity;
	private final IDrvExamSiteBean site;
	SitePhoneClickListener(AppointAutoSelAreasActivity activity,IDrvExamSiteBean site){
		this.activity = activity;
		this.site = site;
	}
	@Override
	public void onClick(View v) {
		// The number goes through FormUtils.nullToEmpty before it reaches the helper.
		new PhoneCallHelper().dialOrChoose(activity, FormUtils.nullToEmpty(site.getLxdh()));
	}
}
