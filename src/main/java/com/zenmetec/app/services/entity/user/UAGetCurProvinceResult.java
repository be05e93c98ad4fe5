/*
 * Holds three string values, currentprovice, sjhm and xm, passed together to the only constructor
 * and read back through the IUAGetCurProvinceResult getters.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IUAGetCurProvinceResult;

public class UAGetCurProvinceResult implements IUAGetCurProvinceResult {

	private String currentprovice;

	private String sjhm;

	private String xm;

	/**
	 * No argument is checked, so nulls are stored and returned as given, and the public setters
	 * let any holder replace each value later.
	 */
	public UAGetCurProvinceResult(String currentprovice, String sjhm, String xm) {
		super();
		this.currentprovice = currentprovice;
		this.sjhm = sjhm;
		this.xm = xm;
	}

	@Override
	public String getCurrentprovice() {
		return currentprovice;
	}

	@Override
	public String getSjhm() {
		return sjhm;
	}

	@Override
	public String getXm() {
		return xm;
	}

	public void setCurrentprovice(String currentprovice) {
		this.currentprovice = currentprovice;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

}
