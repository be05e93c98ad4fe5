/*
 * Bundles the inputs of one request as strings plus a list of strings for an IYYSaveDrvZdYyParam
 * consumer. Both constructors fill ksdd, kskm, ksqy, ksfs, yyfs and the list; only the
 * eight-argument one also sets startTime and endTime, which otherwise stay null until their
 * setters run.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYYSaveDrvZdYyParam;

import java.util.List;

public class YYSaveDrvZdYyParam implements IYYSaveDrvZdYyParam {

	private String ksdd;
	private String kskm;
	private String ksqy;
	private String ksfs;
	/**
	 * 预约方式
	 */
	private String yyfs;
	/**
	 * Holds the caller's own list reference rather than a copy, so later changes to that list show
	 * through getYkrqAndkscc; a null argument is stored as is.
	 */
	private List<String> ykrqAndkscc;
	
	private String startTime;
	private String endTime;

	@Override
	public String getKsqy() {
		return ksqy;
	}

	@Override
	public String getKsfs() {
		return ksfs;
	}

	public void setKsqy(String ksqy) {
		this.ksqy = ksqy;
	}

	public void setKsfs(String ksfs) {
		this.ksfs = ksfs;
	}

	@Override
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	@Override
	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public YYSaveDrvZdYyParam(String ksdd, String kskm, String ksqy, String ksfs,String yyfs, List<String> ykrqAndkscc, String startTime, String endTime) {
		this.ksdd = ksdd;
		this.kskm = kskm;
		this.ksqy = ksqy;
		this.ksfs = ksfs;
		this.yyfs = yyfs;
		// The setter only assigns, so this has the same effect as a direct field write.
		this.setYkrqAndkscc(ykrqAndkscc);
		this.startTime = startTime;
		this.endTime = endTime;
	}
	
	/**
	 * Leaves startTime and endTime null; use the eight-argument constructor, or call the setters,
	 * before any consumer reads them.
	 */
	public YYSaveDrvZdYyParam(String ksdd, String kskm, String ksqy, String ksfs,String yyfs, List<String> ykrqAndkscc) {		this.ksdd = ksdd;
		this.kskm = kskm;
		this.ksqy = ksqy;
		this.ksfs = ksfs;
		this.yyfs = yyfs;
		this.setYkrqAndkscc(ykrqAndkscc);
	}

	@Override
	public String getKsdd() {
		return ksdd;
	}

	@Override
	public String getKskm() {
		return kskm;
	}


	public void setKsdd(String ksdd) {
		this.ksdd = ksdd;
	}

	public void setKskm(String kskm) {
		this.kskm = kskm;
	}

	@Override
	public String getYyfs() {
		return yyfs;
	}

	/**
	 * @param yyfs the yyfs to set
	 */
	public void setYyfs(String yyfs) {
		this.yyfs = yyfs;
	}

	@Override
	public List<String> getYkrqAndkscc() {
		return ykrqAndkscc;
	}

	public void setYkrqAndkscc(List<String> ykrqAndkscc) {
		this.ykrqAndkscc = ykrqAndkscc;
	}

}
