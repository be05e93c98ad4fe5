/*
 * Handles the result of the city lookup started by GuideController.queryCity and then asks the
 * controller for place sites. A CityLevel result supplies the organ code and host. A message
 * result falls back to the values in AppUserContext, or to empty values in reset mode. In every
 * path the loader is cancelled afterwards.
 */
package com.zenmetec.app.ui.activity.guide;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.ui.utils.CityLevelLoader;
import com.zenmetec.app.ui.utils.ResultCallback;

/**
 * 查询城市的回调
 */
class CityLevelCallback implements ResultCallback {
	final GuideController controller;
	private final CityLevelLoader task;

	CityLevelCallback(GuideController controller, CityLevelLoader task) {
		this.controller = controller;
		this.task = task;
	}

	@Override
	public void onDataResult(int code, Object data) {
		String organCode, hostUrl;
		if (data != null && (data instanceof CityLevel)) {
			CityLevel level = (CityLevel) data;
			organCode = level.getFzjg();
			hostUrl = level.getYm();
			// Sites are queried with the controller's cityName, while the callback receives the
			// level's own city name.
			controller.queryPlaceSites(organCode, controller.cityName, hostUrl);
			if(controller.callback != null) {
				controller.callback.onCityResolved(organCode, level.getCsmc(), hostUrl);
			}
		}
		// Runs even when data is not a CityLevel; in that case neither the site query nor the
		// callback is triggered.
		task.cancelTask(3);
	}

	@Override
	public void onMessageResult(int code, String message) {
		String organCode = AppUserContext.getIssuingOffice();
		String cityName = AppUserContext.getCityShortName();
		String hostUrl = AppConfig.blank;
		if (controller.resetMode) {
			organCode = "";
			cityName = "";
			hostUrl = "";
		}
		// Here the callback is notified before the site query, the reverse of the order in
		// onDataResult.
		if(controller.callback != null) {
			controller.callback.onCityResolved(organCode, cityName, hostUrl);
		}
		controller.queryPlaceSites(organCode, controller.cityName, hostUrl);
		task.cancelTask(3);
	}
}
