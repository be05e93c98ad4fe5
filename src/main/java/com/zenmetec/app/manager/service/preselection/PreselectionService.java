/*
 * Submits vehicle information in two ordered calls on the inherited manager: it first uploads the
 * file at path for clsbdh, then commits the info and returns the resulting state entity.
 */
package com.zenmetec.app.manager.service.preselection;

import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;

/**
 * 二手车号牌预选：提交车辆信息，基于 {@link XuanHaoManager}
 */
public class PreselectionService extends XuanHaoManager {

	/**
	 * 上传发票图片后提交车辆信息，返回当前状态对应的实体
	 */
	public Object commitShVehInfo(String clsbdh, String path) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		// systemCode is an inherited field; if this upload throws, commitInfo is never reached, so
		// nothing is committed.
		uploadInvoice(clsbdh, path, systemCode);
		return commitInfo();
	}
}
