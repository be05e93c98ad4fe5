/*
 * Public-field parameter holder with two constructors; neither constructor sets hpzl, so it stays
 * null unless assigned directly.
 */
package com.zenmetec.app.services.entity.vehicle;

public class VehHDCheckParam {

	public String hpzl;
	public String glbm;
	public String xzqh;
	public String fzjg;
	
	/**
	 * This form also leaves fzjg null.
	 */
	public VehHDCheckParam(String glbm, String xzqh) {
		this.glbm = glbm;
		this.xzqh = xzqh;
	}
	
	public VehHDCheckParam(String glbm, String xzqh, String fzjg) {
		this.glbm = glbm;
		this.xzqh = xzqh;
		this.fzjg = fzjg;
	}
	
}
