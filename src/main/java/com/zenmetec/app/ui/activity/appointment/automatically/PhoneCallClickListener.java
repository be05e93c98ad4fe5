/*
 * Starts the phone-call flow for one exam site's getLxdh number when the row's phone icon is
 * tapped.
 */
package com.zenmetec.app.ui.activity.appointment.automatically;

import android.view.View;

import com.zenmetec.app.services.entity.DrvExamSiteBean;
import com.zenmetec.app.ui.dialog.PhoneCallHelper;
import com.zenmetec.app.ui.utils.FormUtils;

class PhoneCallClickListener implements View.OnClickListener {

	final ExamSiteAdapter adapter;
	private final DrvExamSiteBean site;

	PhoneCallClickListener(ExamSiteAdapter adapter,
			DrvExamSiteBean site) {
		this.adapter = adapter;
		this.site = site;
	}

	@Override
	public void onClick(View view) {
		// The number goes through FormUtils.nullToEmpty before it reaches
		// PhoneCallHelper.dialOrChoose.
		new PhoneCallHelper().dialOrChoose(this.adapter.activity,
				FormUtils.nullToEmpty(this.site.getLxdh()));
	}
}
