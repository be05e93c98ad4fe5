package com.zenmetec.app.manager.services.message;

import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.support.AppPreferences;

/**
 * 热点信息
 */
public class HotMessageService extends BaseUserService {

	/**
	 * 热点信息所属地区：定位所在城市的代码
	 */
	public String getAreaCode() {
		return AppPreferences.getInstance().getCityCode();
	}
}
