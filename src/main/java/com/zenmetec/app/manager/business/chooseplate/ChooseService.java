/*
 * Plate selection steps on XuanHaoManager: reading the current selection state and confirming a
 * chosen plate with an SMS code. The static queryKey is shared by all instances.
 */
package com.zenmetec.app.manager.business.chooseplate;

import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;
import com.zenmetec.app.services.entity.vehicle.XuanHaoTwoBean;

/**
 * 选号：查询选号状态和提交所选号牌，基于 {@link XuanHaoManager}
 */
public class ChooseService extends XuanHaoManager {

	/** 查询选号状态时使用的查询关键字，之后的短信验证也使用它 */
	public static String queryKey;

	/**
	 * 查询选号状态，返回当前状态对应的实体
	 */
	public Object checkPlateState() throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		// The concrete class of the result varies with the state, so it must be checked before
		// casting.
		return getIndexInfo();
	}

	/**
	 * 重新查询选号状态
	 */
	public Object reloadPlateState() throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		// Makes the same call as checkPlateState.
		return getIndexInfo();
	}

	/**
	 * 以短信验证码确认所选号牌
	 */
	public XuanHaoTwoBean commitChoose(String yzm) throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		return confirmHphm(yzm);
	}
}
