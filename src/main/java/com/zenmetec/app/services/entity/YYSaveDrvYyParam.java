/*
 * Carries four strings (kscc, ksdd, kskm, ykrq) to an IYYSaveDrvYyParam consumer; the constructor
 * requires all four up front, and the setters can replace any of them afterwards.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYYSaveDrvYyParam;

public class YYSaveDrvYyParam implements  IYYSaveDrvYyParam {
	private String kscc;
	private String ksdd;
	private String kskm;
	private String ykrq;
	
	/**
	 * Arguments are assigned by position, so swapping two of these String arguments still compiles
	 * but stores each value in the wrong field.
	 */
	public YYSaveDrvYyParam(String kscc, String ksdd, String kskm, String ykrq) {
		this.kscc = kscc;
		this.ksdd = ksdd;
		this.kskm = kskm;
		this.ykrq = ykrq;
	}

	@Override
	public String getKscc() {
		return kscc;
	}

	@Override
	public String getKsdd() {
		return ksdd;
	}

	@Override
	public String getKskm() {
		return kskm;
	}

	@Override
	public String getYkrq() {
		return ykrq;
	}

	public void setKscc(String kscc) {
		this.kscc = kscc;
	}

	public void setKsdd(String ksdd) {
		this.ksdd = ksdd;
	}

	public void setKskm(String kskm) {
		this.kskm = kskm;
	}

	public void setYkrq(String ykrq) {
		this.ykrq = ykrq;
	}
	

}
