/*
 * Holds one sjhm string for IUpdateUserPhoneParam, passed either to the constructor or through
 * setSjhm.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IUpdateUserPhoneParam;

public class UpdateUserPhoneParam implements IUpdateUserPhoneParam {

	private String sjhm;

	public UpdateUserPhoneParam(String sjhm) {
		super();
		this.sjhm = sjhm;
	}

	/**
	 * The no-argument constructor leaves sjhm null until setSjhm is called.
	 */
	public UpdateUserPhoneParam() {

	}

	public String getSjhm() {
		return sjhm;
	}

	@Override
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

}
