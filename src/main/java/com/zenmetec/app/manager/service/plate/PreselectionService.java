/*
 * Thin layer over VehChangePlateManager for choosing a plate ahead of a plate change. submit
 * returns whatever the inherited getCommitInfo produces. getQrCode builds a barcode for the chosen
 * plate through a new XuanHaoManager.
 */
package com.zenmetec.app.manager.service.plate;

import android.graphics.Bitmap;

import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.vehicle.VehChangePlateManager;
import com.zenmetec.app.manager.vehicle.XuanHaoManager;

/**
 * 换牌的号牌预选：提交和选定号牌的条码，基于 {@link VehChangePlateManager}
 */
public class PreselectionService extends VehChangePlateManager {

	/** 预选时使用的查询关键字 */
	public static String code;

	/**
	 * 到达预选开始时间后提交，返回当前状态对应的实体
	 */
	public Object submit() throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		// The declared type is Object, so callers must check the concrete type before they cast
		// it.
		return getCommitInfo();
	}

	/**
	 * 选定号牌的条码
	 */
	public Bitmap getQrCode(String hphm, String hpzl) throws ServiceExecuteException, ServiceResultException,
			ServiceNetworkFailedException {
		// A new XuanHaoManager is created on every call instead of being kept in a field.
		return new XuanHaoManager().createBarcode(hphm, hpzl);
	}
}
