/*
 * Applies a choice made in the activity's popup views: the clicked view's tag carries the chosen
 * item, and the view's type selects the branch. Each branch copies fields from that item into the
 * activity's selection state, refreshes the matching text view, then closes the popup; the date
 * branch calls popView instead of dismiss. The plate type falls back to the first entry of
 * sysCodes, a list stored only by the CarManagerView branch and reused by the district branch.
 */
package com.zenmetec.app.ui.picknumber;

import android.view.View;

import com.zenmetec.app.services.entity.vehicle.VehXHIndexResult;
import com.zenmetec.app.ui.popup.ViewClickListener;

class PickNumberSelectListener implements ViewClickListener {

	final PickNumberReleaseActivity activity;

	PickNumberSelectListener(PickNumberReleaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewClick(View view) {
		if (view instanceof CarManagerView) {
			VehXHIndexResult.SysCodeEntity sysCode = null;
			VehXHIndexResult result = (VehXHIndexResult) view.getTag();
			if (result != null) {
				activity.sysCodes = result.syscodes;
				activity.managementCode = result.vehxhDept.glbm;
				activity.issuingOrgCode = result.vehxhDept.fzjg;
				activity.managementName = result.vehxhDept.bmmc;

				// With a null or empty code list, the plate type keeps whatever value it held
				// before.
				if (activity.sysCodes != null && activity.sysCodes.size() > 0) {
					sysCode = activity.sysCodes.get(0);
					activity.plateTypeCode = sysCode.dmz;
					activity.plateTypeName = sysCode.dmsm1;
				}
			}

			activity.addressText.setText(activity.managementName);
			activity.plateTypeText.setText(activity.plateTypeName);
			activity.popupManager.dismiss();
		} else if (view instanceof DateRangeView) {
			String date = (String) view.getTag();
			activity.dateText.setText(date);
			activity.popupManager.popView();
		} else if (view instanceof DistrictManagerView) {
			VehXHIndexResult.District result = (VehXHIndexResult.District) view.getTag();
			if (result != null) {
				activity.managementCode = result.glbm;
				activity.issuingOrgCode = result.fzjg;
				activity.districtName = result.qhmc;
			}
			if (activity.sysCodes != null && activity.sysCodes.size() > 0) {
				VehXHIndexResult.SysCodeEntity sysCode = activity.sysCodes.get(0);
				activity.plateTypeCode = sysCode.dmz;
				activity.plateTypeName = sysCode.dmsm1;
			}
			// For example, bmmc "A" and qhmc "B" give the label "A/B".
			String addr = result.bmmc + '/' + result.qhmc;
			activity.addressText.setText(addr);
			activity.plateTypeText.setText(activity.plateTypeName);
			activity.popupManager.dismiss();
		} else if (view instanceof PlateManagerView) {
			VehXHIndexResult.SysCodeEntity code = (VehXHIndexResult.SysCodeEntity) view.getTag();
			activity.plateTypeCode = code.dmz;
			activity.plateTypeName = code.dmsm1;
			activity.plateTypeText.setText(code.dmsm1);
			activity.popupManager.dismiss();
		}
	}
}
