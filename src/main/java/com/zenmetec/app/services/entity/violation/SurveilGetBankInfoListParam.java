/*
 * One-field request parameter: wdlxdm is given to the constructor, read through the @Override
 * getter and may be replaced by the setter.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.ISurveilGetBankInfoListParam;

public class SurveilGetBankInfoListParam implements ISurveilGetBankInfoListParam {

	String wdlxdm;
	
	public SurveilGetBankInfoListParam(String wdlxdm){
		this.wdlxdm =wdlxdm;
	}
	@Override
	public String getWdlxdm() {
		return wdlxdm;
	}
	public void setWdlxdm(String wdlxdm) {
		this.wdlxdm = wdlxdm;
	}
	
}
