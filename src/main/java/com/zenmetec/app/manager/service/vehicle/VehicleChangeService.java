/*
 * Wraps three steps of the inherited change-plate manager, and each one calls a single inherited
 * method while its service exceptions pass through. getInitInfo supplies the starting data,
 * getApproveIndex reports the state for a vehicle given hpzl, hphm and clsbdh, and lockRandom
 * confirms for sbdh.
 */
package com.zenmetec.app.manager.service.vehicle;

import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.VehChangePlateManager;
import com.zenmetec.app.services.entity.vehicle.changeplate.AppvehhpxhInitResult;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiThreeBean;

/**
 * 换牌，基于 {@link VehChangePlateManager}
 */
public class VehicleChangeService extends VehChangePlateManager {

	/**
	 * 换牌初始化：可换牌的车辆
	 */
	public AppvehhpxhInitResult initChangePlate() throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		return getInitInfo();
	}

	/**
	 * 查询车辆的换牌状态，返回当前状态对应的实体
	 */
	public Object queryChangeStep(String hpzl, String hphm, String clsbdh) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		// The return type is Object because the concrete entity depends on the reported state, so
		// callers have to test its runtime type.
		return getApproveIndex(hpzl, hphm, clsbdh);
	}

	/**
	 * 确认摇出的号牌
	 */
	public HuanPaiThreeBean confirmPlate(String sbdh) throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		return lockRandom(sbdh);
	}
}
