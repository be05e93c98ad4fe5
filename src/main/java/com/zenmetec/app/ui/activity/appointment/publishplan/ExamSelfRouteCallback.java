/*
 * Receives asynchronous results for the exam self-route screen and writes them into the activity's
 * shared fields. Action 13 stores its data's text as agencyCode. Action 112 gets the city list for
 * the level just chosen. A non-empty list pushes a city picker onto selectPopup; an empty one
 * commits the held cityLevel and resets the popup. Message results become toasts.
 */
package com.zenmetec.app.ui.activity.appointment.publishplan;

import android.text.TextUtils;

import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ResultCallback;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.view.area.CityView;

import java.util.List;

class ExamSelfRouteCallback implements ResultCallback {
	final ExamSelfRouteActivity activity;

	ExamSelfRouteCallback(ExamSelfRouteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataResult(int action, Object data) {
		if (action == 13) {
			activity.agencyCode = data.toString();
		} else if (action == 112) {
			if (data == null) {
				return;
			}

			@SuppressWarnings("unchecked")
			List<CityLevel> cityArray = (List<CityLevel>) data;
			// The picker highlights the held city's ym, or the province's ym when no city is held
			// yet; provinceLevel is read without a null check, so it must already be set.
			if (cityArray.size() > 0) { // 切换地市
				String provinceYm = activity.provinceLevel.getYm();
				String selYm;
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
				// An empty list commits the held city: its ym becomes parentYm and its fzjg
				// becomes agencyCode, both later passed to the detail page.
				if (activity.cityLevel != null) {
					activity.parentYm = activity.cityLevel.getYm();
					activity.agencyCode = activity.cityLevel.getFzjg();
					activity.cityText.setText(activity.cityLevel.getCsmc());
					activity.selectPopup.reset();
				} else {
					ToastUtils.showToast(activity, "选择省份错误");
				}
			}
		}
	}

	@Override
	public void onMessageResult(int action, String message) {
		// An empty or null message falls back to a fixed server-error text.
		ToastUtils.showToast(activity, TextUtils.isEmpty(message) ? "服务器错误" : message);
	}
}
