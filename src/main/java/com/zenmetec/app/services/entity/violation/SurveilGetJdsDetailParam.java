/*
 * Two-field request parameter for ISurveilGetJdsDetailParam. Both fields are set by the
 * constructor and can be changed through the unmarked setters.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.ISurveilGetJdsDetailParam;

public class SurveilGetJdsDetailParam implements ISurveilGetJdsDetailParam {

	String ddh;
	String jdsbh;
	/**
	 * Both are Strings, so ddh must come first; swapped arguments still compile.
	 */
	public SurveilGetJdsDetailParam(String ddh,String jdsbh){
		this.ddh =ddh;
		this.jdsbh =jdsbh;
	}
	@Override
	public String getDdh() {
		return ddh;
	}

	@Override
	public String getJdsbh() {
		return jdsbh;
	}
	public void setDdh(String ddh) {
		this.ddh = ddh;
	}
	public void setJdsbh(String jdsbh) {
		this.jdsbh = jdsbh;
	}
}
