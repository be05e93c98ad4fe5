/*
 * Handles clicks for the exam site list's area picker and subject picker, which share selectPopup
 * as a stack of views. Checks run in order, so a view matching an earlier id or type never reaches
 * later branches. A province tap either applies an AreaSelType or stores a ProvinceLevel and loads
 * its cities, and a city tap loads that city. Back buttons pop one view, cancel closes the popup,
 * and confirm closes it and then queries.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.view.View;

import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.view.area.AreaSelType;
import com.zenmetec.app.ui.view.area.CityView;
import com.zenmetec.app.ui.view.area.ProvinceView;

class ExamSiteClickListener implements View.OnClickListener {

	final ExamSiteListActivity activity;

	ExamSiteClickListener(ExamSiteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.sel_area_rl) {
			activity.showProvincePopup();
		} else if (v instanceof ProvinceView) {
			Object obj = v.getTag();
			if (obj instanceof AreaSelType) {
				// 应用选择结果
				AreaSelType selectArea = (AreaSelType) obj;
				activity.applyArea(selectArea);

				activity.selectPopup.reset();
			} else if (obj instanceof ProvinceLevel) {
				activity.provinceLevel = (ProvinceLevel) obj;
				activity.loadProvinceCity(activity.provinceLevel);
			}
		} else if (v instanceof CityView) {
			// The tag is cast unchecked and must be a CityLevel or null.
			CityLevel cs = (CityLevel) v.getTag();
			activity.loadCity(cs);
		} else if (v.getId() == R.id.province_back) {
			activity.selectPopup.popView();
		} else if (v.getId() == R.id.back_img) {
			activity.selectPopup.popView();
		} else if (v.getId() == R.id.exam_sel_cancel_tv) {
			activity.selectPopup.dismiss();
		} else if (v.getId() == R.id.exam_sel_confirm_tv) {
			activity.selectPopup.dismiss();
			activity.startQuery(1);
			activity.resultAdapter.notifyDataSetChanged();
		} else if (v.getId() == R.id.sel_kskm_rl) {
			// The adapter is refreshed before the subject view is shown, so it reflects the
			// selection flags set by ExamSubjectItemListener.
			activity.kskmAdapter.notifyDataSetChanged();
			activity.selectPopup.pushView(activity.kskmView);
		} else if (v.getId() == R.id.sel_kskm_back_img) {
			activity.selectPopup.popView();
		}
	}
}
