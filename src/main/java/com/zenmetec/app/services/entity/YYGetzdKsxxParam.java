/*
 * Holds query strings that four constructors fill in different combinations, leaving the rest null
 * until a setter is called.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYYGetzdKsxxParam;

public class YYGetzdKsxxParam implements IYYGetzdKsxxParam {

	private String ksddmc;
	
	private String ksddqy;

	public String getKsfs() {
		return ksfs;
	}

	public void setKsfs(String ksfs) {
		this.ksfs = ksfs;
	}

	/**
	 * Takes endTime first and startTime fourth, the reverse of the shorter constructors. Since
	 * every argument is a String, a swap still compiles.
	 */
	public YYGetzdKsxxParam(String endTime, String ksddmc, String kskm, String startTime,String ksddqy,String ksfs) {
		super();
		this.endTime = endTime;
		this.ksddmc = ksddmc;
		this.kskm = kskm;
		this.startTime = startTime;
		this.ksddqy = ksddqy;
		this.ksfs = ksfs;
	}
	
	/**
	 * Sets startTime, endTime, ksfs and ksddqy, in that argument order; ksddmc and kskm stay null.
	 */
	public YYGetzdKsxxParam(String startTime, String endTime, String ksfs,String ksddqy) {
		super();
		this.startTime = startTime;
		this.endTime = endTime;
		this.ksfs = ksfs;
		this.ksddqy=ksddqy;
	
	}
	/**
	 * Same as the four-argument form without ksfs, which stays null.
	 */
	public YYGetzdKsxxParam(String startTime, String endTime,String ksddqy) {
		super();
		this.startTime = startTime;
		this.endTime = endTime;
		this.ksddqy=ksddqy;
	}
	/**
	 * Only ksddqy is set. For example, new YYGetzdKsxxParam("x") leaves startTime, endTime, kskm,
	 * ksfs and ksddmc all null.
	 */
	public YYGetzdKsxxParam(String ksddqy) {
		super();
		this.ksddqy=ksddqy;
	}
	
	private String endTime;
	public String getEndTime() {
		return endTime;
	}
	public String getKskm() {
		return kskm;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setKskm(String kskm) {
		this.kskm = kskm;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	private String kskm;
	private String startTime;
	private String ksfs;
	
	public String getKsddmc() {
		return ksddmc;
	}

	public void setKsddmc(String ksddmc) {
		this.ksddmc = ksddmc;
	}

	public String getKsddqy() {
		return ksddqy;
	}

	public void setKsddqy(String ksddqy) {
		this.ksddqy = ksddqy;
	}
	
	
	
}
