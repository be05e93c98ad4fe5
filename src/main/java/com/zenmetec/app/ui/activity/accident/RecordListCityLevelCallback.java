/*
 * Finishes the area lookup for the record list. A CityLevel result shows areaName and sets the
 * area from its fzjg and ym. Any other result, or a message, falls back to the issuing office with
 * AppConfig.blank. Loader task 3 is cancelled on every path.
 */
package com.zenmetec.app.ui.activity.accident;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.ui.utils.CityLevelLoader;
import com.zenmetec.app.ui.utils.ResultCallback;

class RecordListCityLevelCallback implements ResultCallback {

	final AccidentRecordListLocationCallback callback;
	private final CityLevelLoader loader;

	RecordListCityLevelCallback(AccidentRecordListLocationCallback callback, CityLevelLoader loader) {
		this.callback = callback;
		this.loader = loader;
	}

	@Override
	public void onDataResult(int taskId, Object result) {
		if (result != null && result instanceof CityLevel) {
			// Only the text update depends on areaText existing; setAreaInfo below runs either
			// way.
			if (callback.activity.areaText != null) {
				callback.activity.areaText.setText(callback.activity.areaName);
			}
			CityLevel cityLevel = (CityLevel) result;
			callback.activity.setAreaInfo(cityLevel.getFzjg(), cityLevel.getYm());
		} else {
			callback.activity.setAreaInfo(AppUserContext.getIssuingOffice(), AppConfig.blank);
		}
		// 停止
		loader.cancelTask(3);
	}

	@Override
	public void onMessageResult(int taskId, String msg) {
		// 停止
		loader.cancelTask(3);
		callback.activity.setAreaInfo(AppUserContext.getIssuingOffice(), AppConfig.blank);
	}
}
