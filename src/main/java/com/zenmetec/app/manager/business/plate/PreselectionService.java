/*
 * Plate preselection step that checks a vehicle identification number and related vehicle details
 * by handing the parameter object to the inherited checkIdentify and returning its combined
 * vehicle result unchanged.
 */
package com.zenmetec.app.manager.business.plate;

import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.services.entity.vehicle.VehIdentifyCheckParam;
import com.zenmetec.app.services.entity.vehicle.VehxhAllInfoBean;

/**
 * 号牌预选，基于 {@link XuanHaoManager}
 */
public class PreselectionService extends XuanHaoManager {

	/**
	 * 校验车辆识别代号等车辆信息
	 */
	public VehxhAllInfoBean checkVehIdentify(VehIdentifyCheckParam param) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		return checkIdentify(param);
	}
}
