/*
 * Works out the area for the record list from the first event only. On a location, it strips 市
 * from the city name and starts a CityLevelLoader on the UI thread, with a
 * RecordListCityLevelCallback to handle the reply. With no location, the area falls back to the
 * user's issuing office and AppConfig.blank.
 */
package com.zenmetec.app.ui.activity.accident;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.mapper.location.LocationEvent;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.ui.utils.CityLevelLoader;

/**
 * 定位结果的处理事件
 */
class AccidentRecordListLocationCallback extends Listener {

	final AccidentRecordListActivity activity;

	AccidentRecordListLocationCallback(AccidentRecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(Event result) {
		if (activity.firstLoad) {
			// The flag is cleared before the type check, so a first event that is not a
			// LocationEvent still uses up the single attempt.
			activity.firstLoad = false;
			if (result instanceof LocationEvent) {
				BDLocation bdLocation = ((LocationEvent) result).collectFields();
				if (bdLocation != null) {
					activity.areaName = bdLocation.getCity();
					if (!TextUtils.isEmpty(activity.areaName)
							&& activity.areaName.contains("市")) {
						activity.areaName = activity.areaName.replace("市", "");
					}
					// 调用城市等级查询
					final CityLevelLoader loader = new CityLevelLoader();
					loader.setCallback(new RecordListCityLevelCallback(this, loader));

					// 在界面线程中启动查询
					activity.runOnUiThread(new RecordListCityPickerRunnable(this, loader));
				} else {
					activity.setAreaInfo(AppUserContext.getIssuingOffice(), AppConfig.blank);
				}
			}
		}
	}
}
