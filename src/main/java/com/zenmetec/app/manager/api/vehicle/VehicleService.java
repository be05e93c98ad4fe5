/*
 * Vehicle steps of plate selection on XuanHaoManager: uploading an invoice image and then
 * committing the vehicle details, and releasing a drawn plate, each done through inherited calls.
 */
package com.zenmetec.app.manager.api.vehicle;

import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;

/**
 * 选号：提交车辆信息和重新选号，基于 {@link XuanHaoManager}
 */
public class VehicleService extends XuanHaoManager {

	/**
	 * 上传发票图片后提交车辆信息，返回当前状态对应的实体
	 */
	public Object commitVehInfo(String clsbdh, String path) throws ServiceExecuteException,
			ServiceResultException, ServiceNetworkFailedException {
		// Runs first with the inherited systemCode; if the upload throws, commitInfo is never
		// called.
		uploadInvoice(clsbdh, path, systemCode);
		return commitInfo();
	}

	/**
	 * 放弃摇出的号牌重新选号，返回当前状态对应的实体
	 */
	public Object unlockPlate(String type) throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		return unlockHphm();
	}
}
