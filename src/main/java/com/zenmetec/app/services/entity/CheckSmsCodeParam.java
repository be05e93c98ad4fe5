/*
 * Wraps a single sjhm string and returns it through ICheckSmsCodeParam.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.ICheckSmsCodeParam;

public class CheckSmsCodeParam implements ICheckSmsCodeParam{

	/**
	 * 手机号码
	 */
	private String sjhm;
	
	/**
	 * The number is kept as given, with no format or null check.
	 */
	public CheckSmsCodeParam(String sjhm) {
		super();
		this.sjhm = sjhm;
	}

	@Override
	public String getSjhm() {
		return sjhm;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}
	
}
