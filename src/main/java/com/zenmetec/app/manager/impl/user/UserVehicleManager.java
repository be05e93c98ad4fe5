/*
 * Exposes a public lookup for a bound vehicle by passing fzjg, hphm and hpzl to the inherited
 * checkVehicleStatus.
 */
package com.zenmetec.app.manager.impl.user;

import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.user.VehicleUserManager;
import com.zenmetec.app.services.entity.vehicle.VehicleInfo;

/**
 * 用户绑定的机动车，基于 {@link VehicleUserManager}
 */
public class UserVehicleManager extends VehicleUserManager {

	/**
	 * 查询绑定车辆的信息和状态
	 */
	public VehicleInfo getVehicleInfo(String fzjg, String hphm, String hpzl) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		// The arguments pass through unchanged and in the same order; each of the three declared
		// exceptions comes from the inherited call.
		return checkVehicleStatus(fzjg, hphm, hpzl);
	}
}
