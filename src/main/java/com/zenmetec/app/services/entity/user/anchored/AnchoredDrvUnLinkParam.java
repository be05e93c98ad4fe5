/*
 * Request holder for xh and dabh, set by the constructor and replaceable through the interface
 * setters.
 */
package com.zenmetec.app.services.entity.user.anchored;

import com.zenmetec.app.serverservices.entity.user.anchored.IAnchoredDrvUnLinkParam;

/**
 * 解除从业人员挂靠关联的参数：记录序号与档案编号
 */
public class AnchoredDrvUnLinkParam implements IAnchoredDrvUnLinkParam {

	private static final long serialVersionUID = 1L;

	/**
	 * 记录
	 */
	private String xh;
	/**
	 * 档案编号
	 */
	private String dabh;

	/**
	 * The order is xh then dabh; both are Strings, so a swapped call still compiles and sends the
	 * values in the wrong places.
	 */
	public AnchoredDrvUnLinkParam(String xh, String dabh) {
		this.xh = xh;
		this.dabh = dabh;
	}

	@Override
	public String getDabh() {
		return dabh;
	}

	@Override
	public void setDabh(String dabh) {
		this.dabh = dabh;
	}

	@Override
	public String getXh() {
		return xh;
	}

	@Override
	public void setXh(String xh) {
		this.xh = xh;
	}
}
