/*
 * Mirrors the self-route callback for the exam site list: action 13 stores agencyCode from the
 * data's text, and action 112 takes the city list for the chosen level. A non-empty list is shown
 * as a new CityView on top of selectPopup. An empty one copies the held cityLevel into parentYm,
 * agencyCode and the city label, then closes the picker stack. Message results become toasts.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.text.TextUtils;

import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ResultCallback;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.view.area.CityView;

import java.util.List;

class ExamSiteCallback implements ResultCallback {

	final ExamSiteListActivity activity;

	ExamSiteCallback(ExamSiteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataResult(int action, Object data) {
		if (action == 13) {
			activity.agencyCode = data.toString();
		} else if (action == 112) {
			// A null list is ignored and leaves the picker as it was.
			if (data == null)
				return;

			@SuppressWarnings("unchecked")
			List<CityLevel> cityArray = (List<CityLevel>) data;
			if (cityArray.size() > 0) { // 切换地市
				String provinceYm = activity.provinceLevel.getYm();
				String selYm;
				// With no city held yet, the province's ym marks the picker's current entry.
				if (activity.cityLevel != null) {
					selYm = activity.cityLevel.getYm();
				} else {
					selYm = provinceYm;
				}
				CityView cView = new CityView(activity, selYm, cityArray);
				cView.setOnClickListener(activity.clickListener);
				activity.selectPopup.pushView(cView);
				cView.setTitle("选择区域");
				cView.findViewById(R.id.province_back).setOnClickListener(activity.clickListener); // 返回
			} else {
				if (activity.cityLevel != null) {
					activity.parentYm = activity.cityLevel.getYm();
					activity.agencyCode = activity.cityLevel.getFzjg();
					activity.cityText.setText(activity.cityLevel.getCsmc());
					activity.selectPopup.reset();

				} else {
					// Reached when the list is empty and no city has been chosen, so nothing can
					// be applied.
					ToastUtils.showToast(activity, "选择省份错误");
				}

			}
		}

	}

	@Override
	public void onMessageResult(int action, String message) {
		ToastUtils.showToast(activity, TextUtils.isEmpty(message) ? "服务器错误" : message);
	}
}
