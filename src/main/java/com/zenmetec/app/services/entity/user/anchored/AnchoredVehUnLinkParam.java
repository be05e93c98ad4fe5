/*
 * Request holder for xh and qybh, set by the constructor and replaceable through the interface
 * setters.
 */
package com.zenmetec.app.services.entity.user.anchored;

import com.zenmetec.app.serverservices.entity.user.anchored.IAnchoredVehUnLinkParam;

/**
 * 解除机动车挂靠关联的参数：记录序号与企业编号
 */
public class AnchoredVehUnLinkParam implements IAnchoredVehUnLinkParam {

	private static final long serialVersionUID = 1L;

	/**
	 * 记录
	 */
	private String xh;
	/**
	 * 企业编号
	 */
	private String qybh;

	/**
	 * The order is xh then qybh; since both are Strings, swapping them compiles silently and sends
	 * the values in the wrong places.
	 */
	public AnchoredVehUnLinkParam(String xh, String qybh) {
		this.xh = xh;
		this.qybh = qybh;
	}

	@Override
	public String getQybh() {
		return qybh;
	}

	@Override
	public void setQybh(String qybh) {
		this.qybh = qybh;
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
