/*
 * Handles taps on two CheckedTextViews that pick business type "1" or "2" and keeps their checked
 * states opposite. It copies the matching entry from the activity's vehicle-status list into the
 * repair entity, the plate text and the reason text.
 */
package com.zenmetec.app.ui.activity.repaircar;

import android.view.View;
import android.widget.CheckedTextView;

import com.zenmetec.app.manager.entity.vehicle.YwlxEntity;
import com.zenmetec.app.ui.R;

class ServiceTypeClickListener implements View.OnClickListener {

	final RepairCarWriteDatumXszFirstActivity activity;

	ServiceTypeClickListener(RepairCarWriteDatumXszFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CheckedTextView checkBox = (CheckedTextView) v;
		// Taps on the already-checked option are ignored. Toggling both boxes swaps which one is
		// checked, as long as exactly one was checked before the tap.
		if (!checkBox.isChecked()) {
			// 切换checkbox
			activity.option1Check.toggle();
			activity.option2Check.toggle();
			YwlxEntity ywlx;
			// check1 maps to index 0 of the list and any other view maps to index 1, so the list
			// needs at least two entries.
			if (v.getId() == R.id.check1) {
				activity.defaultBusinessType = "1";
				ywlx = activity.checkVehStatus.getYwlxEntitys().get(0);
			} else {
				activity.defaultBusinessType = "2";
				ywlx = activity.checkVehStatus.getYwlxEntitys().get(1);
			}
			activity.repairCarEntity.setServiceType(activity.defaultBusinessType);
			// The entity, plate and reason are replaced only when the activity already holds a
			// non-null entity; otherwise only the service type changes.
			if (activity.ywlxEntity != null) {
				activity.ywlxEntity = ywlx;
				activity.repairCarEntity.setYwlxEntity(activity.ywlxEntity);
				activity.plateText.setText(activity.ywlxEntity.getTgcl());
				// The first reason is applied only when the reason list is non-null and non-empty,
				// so the earlier reason text stays otherwise.
				if (activity.ywlxEntity.getAppsqyyEntitys() != null && activity.ywlxEntity.getAppsqyyEntitys().size() != 0) {
					activity.sqyyText.setText(activity.ywlxEntity.getAppsqyyEntitys().get(0).getYwyyValue());
					activity.repairCarEntity.setAppsqyyEntity(activity.ywlxEntity.getAppsqyyEntitys().get(0));
				}
			}
		}
	}
}
