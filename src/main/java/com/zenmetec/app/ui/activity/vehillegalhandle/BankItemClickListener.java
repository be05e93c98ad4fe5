/*
 * Opens the work-site screen for one bank or service-point row: on click it copies the row's wdmc,
 * lxdz, gps and lxdh values into a PointEntity and passes it as the "entity" extra to
 * WorkSiteActivity.
 */
package com.zenmetec.app.ui.activity.vehillegalhandle;

import android.content.Intent;
import android.view.View;

import com.zenmetec.app.serverservices.entity.violation.ISurveilBankInfoListResult;
import com.zenmetec.app.ui.activity.pointMap.PointEntity;
import com.zenmetec.app.ui.activity.pointMap.WorkSiteActivity;

class BankItemClickListener implements View.OnClickListener {

	private final ISurveilBankInfoListResult bankInfo;
	final BankListAdapter holder;
	BankItemClickListener(BankListAdapter holder, ISurveilBankInfoListResult bankInfo) {
		this.holder = holder;
		this.bankInfo = bankInfo;
	}

	@Override
	public void onClick(View v) {
		// The adapter's listActivity serves both as the intent's context and as the activity that
		// starts WorkSiteActivity.
		Intent intent = new Intent(holder.listActivity, WorkSiteActivity.class);
		PointEntity poinEntity = new PointEntity(bankInfo.getWdmc(), bankInfo.getLxdz());
		poinEntity.setGps(bankInfo.getGps());
		poinEntity.tel = bankInfo.getLxdh();
		intent.putExtra("entity", poinEntity);
		holder.listActivity.startActivity(intent);
	}
}
