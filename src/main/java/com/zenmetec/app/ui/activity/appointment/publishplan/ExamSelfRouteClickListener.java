/*
 * Routes every click in the exam self-route area picker to the activity, by view id or by view
 * type. A ProvinceView tag of AreaSelType applies the area at once. A ProvinceLevel tag is stored
 * and its cities loaded, which ExamSelfRouteCallback answers with action 112. Back buttons pop the
 * popup's stack, cancel dismisses it, and confirm dismisses it before querying.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.view.View;

import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.view.area.AreaSelType;
import com.zenmetec.app.ui.view.area.CityView;
import com.zenmetec.app.ui.view.area.ProvinceView;

class ExamSelfRouteClickListener implements View.OnClickListener {
	final ExamSelfRouteActivity activity;

	ExamSelfRouteClickListener(ExamSelfRouteActivity activity) {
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
			// The tag is cast without a type check, so it must hold a CityLevel or be null.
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
			// The query runs with argument 1, and the adapter is then notified so the list
			// redraws.
			activity.startQuery(1);
			activity.resultAdapter.notifyDataSetChanged();

		}
	}
}
