/*
 * Receives the city level lookup for the compensation screen. It passes ym, fzjg and locatedCity
 * to queryGuideStations, then cancels loader task 3. A CityLevel result supplies its own values. A
 * message result falls back to the user's issuing office and AppConfig.blank.
 */
package com.zenmetec.app.ui.activity.accident;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.services.AppUserContext;
import com.zenmetec.app.services.entity.CityLevel;
import com.zenmetec.app.ui.utils.CityLevelLoader;
import com.zenmetec.app.ui.utils.ResultCallback;

/**
 * 城市等级查询结果的处理
 */
class CompensationCityLevelCallback implements ResultCallback {

	final AccidentCompensationActivity activity;
	private final CityLevelLoader loader;

	CompensationCityLevelCallback(AccidentCompensationActivity activity,
	                              CityLevelLoader loader) {
		this.activity = activity;
		this.loader = loader;
	}

	@Override
	public void onDataResult(int taskId, Object result) {
		// A null or non-CityLevel result starts no query; only the task is cancelled.
		if (result != null && result instanceof CityLevel) {
			CityLevel cityLevel = (CityLevel) result;
			String fzjg = cityLevel.getFzjg();
			String ym = cityLevel.getYm();

			activity.queryGuideStations(ym, fzjg, activity.locatedCity);
		}

		// 结束地址加载任务
		loader.cancelTask(3);
	}

	@Override
	public void onMessageResult(int taskId, final String msg) {
		// 查询失败时使用配置数据
		String fzjg = AppUserContext.getIssuingOffice();
		String ym = AppConfig.blank;

		activity.queryGuideStations(ym, fzjg, activity.locatedCity);

		// 结束地址加载任务
		loader.cancelTask(3);
	}
}
