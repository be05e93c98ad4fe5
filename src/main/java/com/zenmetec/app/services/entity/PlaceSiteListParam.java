/*
 * Carries the five string filters of a site list query, all given to the one constructor and read
 * through IPlaceSiteListParam; setters let a caller change a filter before reuse.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IPlaceSiteListParam;

public class PlaceSiteListParam implements IPlaceSiteListParam {
	/**
	 * 网点查询 参数
	 */
	
	private String fzjg;
	private String wdlxdm;
	private String ywfw; 
	private String wdmc; 
	/**
	 * Held as one string; any coordinate format is left to the code that builds and reads it.
	 */
	private String gps;
	
	/**
	 * Arguments are stored in declaration order, and with no no-arg constructor every instance
	 * starts with all five values, null included.
	 */
	public PlaceSiteListParam(String fzjg, String wdlxdm, String ywfw, String wdmc,
			String gps) {
		this.fzjg = fzjg;
		this.wdlxdm = wdlxdm;
		this.ywfw = ywfw;
		this.wdmc = wdmc;
		this.gps = gps;
	}

	@Override
	public String getFzjg() {
		return fzjg;
	}
	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}
	@Override
	public String getWdlxdm() {
		return wdlxdm;
	}
	public void setWdlxdm(String wdlxdm) {
		this.wdlxdm = wdlxdm;
	}
	@Override
	public String getYwfw() {
		return ywfw;
	}
	public void setYwfw(String ywfw) {
		this.ywfw = ywfw;
	}
	@Override
	public String getWdmc() {
		return wdmc;
	}
	public void setWdmc(String wdmc) {
		this.wdmc = wdmc;
	}
	@Override
	public String getGps() {
		return gps;
	}
	public void setGps(String gps) {
		this.gps = gps;
	}
	
	
	
}
