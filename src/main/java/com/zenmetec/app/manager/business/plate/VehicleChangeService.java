/*
 * Plate change step on VehChangePlateManager that submits the SMS code through the inherited
 * saveHpSms and returns its Boolean result as given.
 */
package com.zenmetec.app.manager.business.plate;

import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.VehChangePlateManager;

/**
 * 换牌，基于 {@link VehChangePlateManager}
 */
public class VehicleChangeService extends VehChangePlateManager {

	/**
	 * 校验换牌的短信验证码
	 */
	public Boolean verifyCode(String yzm) throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		return saveHpSms(yzm);
	}
}
