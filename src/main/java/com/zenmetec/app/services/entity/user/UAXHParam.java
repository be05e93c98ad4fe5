/*
 * Wraps a single sxh string for IUAXHParam, set by the constructor and replaceable through setSxh,
 * with no check on the value.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IUAXHParam;

public class UAXHParam implements IUAXHParam {

	private String sxh;

	public UAXHParam(String sxh) {
		super();
		this.sxh = sxh;
	}

	@Override
	public String getSxh() {
		return sxh;
	}

	public void setSxh(String sxh) {
		this.sxh = sxh;
	}

}
