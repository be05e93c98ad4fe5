/*
 * Wraps a single jszh string for one request and returns it through ICheckDrvUpdateStatusParam.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.ICheckDrvUpdateStatusParam;

/**
 * 类功能说明 
 *检查驾驶人年审状态入参
 */
public class CheckDrvUpdateStatusParam implements ICheckDrvUpdateStatusParam{
	/**
	 * 驾驶证号
	 */
	private String jszh;

	/**
	 * The value is stored unchecked, so a null argument stays null.
	 */
	public CheckDrvUpdateStatusParam(String jszh) {
		super();
		this.jszh = jszh;
	}

	@Override
	public String getJszh() {
		return jszh;
	}

	public void setJszh(String jszh) {
		this.jszh = jszh;
	}
}
