/*
 * Holds the yhlx, yhdh and xm strings for one request and returns them through
 * IForgotPwdQueryParam.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IForgotPwdQueryParam;

public class ForgotPwdQueryParam implements IForgotPwdQueryParam{

	/**
	 * {"yhlx":"1","yhdh":"111","xm":"aaa"}
	 */
	private String yhlx;
	private String yhdh;
	private String xm;
	
	
	/**
	 * The constructor takes yhdh first and yhlx second, the reverse of the field order. All three
	 * are Strings, so swapped arguments compile and go unnoticed until the receiver reads them.
	 */
	public ForgotPwdQueryParam(String yhdh, String yhlx, String xm) {
		super();
		this.yhdh = yhdh;
		this.yhlx = yhlx;
		this.xm = xm;
	}

	
	@Override
	public String getYhdh() {
		return yhdh;
	}
	public void setYhdh(String yhdh) {
		this.yhdh = yhdh;
	}
	@Override
	public String getYhlx() {
		return yhlx;
	}
	public void setYhlx(String yhlx) {
		this.yhlx = yhlx;
	}
	@Override
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}

	
}
