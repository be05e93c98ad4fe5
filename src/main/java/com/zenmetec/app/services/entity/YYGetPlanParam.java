/*
 * Holds three strings, endTime, kskm and startTime, set together by the constructor and changeable
 * later through setters.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYYGetPlanParam;

public class YYGetPlanParam implements IYYGetPlanParam {
	
	/**
	 * Arguments come in the order endTime, kskm, startTime, not start before end. All three are
	 * Strings, so swapped arguments compile without error.
	 */
	public YYGetPlanParam(String endTime, String kskm, String startTime) {
		super();
		this.endTime = endTime;
		this.kskm = kskm;
		this.startTime = startTime;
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
}
