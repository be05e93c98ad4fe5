/*
 * Offers one commit step over the inherited change-plate manager: commit() calls getCommitInfo()
 * and returns whatever entity it yields, and that call's three service exceptions pass through
 * unchanged.
 */
package com.zenmetec.app.manager.service.plate;

import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.VehChangePlateManager;

/**
 * 换牌，基于 {@link VehChangePlateManager}
 */
public class VehicleChangeService extends VehChangePlateManager {

	/**
	 * 提交换牌信息，返回当前状态对应的实体
	 */
	public Object commit() throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		return getCommitInfo();
	}
}
