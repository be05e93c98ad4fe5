/*
 * Carries five string values for IUAGetPriceParam, filled mostly by the constructor and read
 * through the interface getters, with public setters for changes afterwards.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IUAGetPriceParam;

public class UAGetPriceParam implements IUAGetPriceParam {

	private String dqcs;

	private String fzjg;

	private String sfdm;

	private String ydlx;
	
	private String yjlx;

	/**
	 * The constructor takes dqcs, fzjg, sfdm and yjlx but no ydlx, so getYdlx returns null until
	 * setYdlx is called; a caller that needs ydlx must set it after construction.
	 */
	public UAGetPriceParam(String dqcs, String fzjg, String sfdm, String yjlx) {
		super();
		this.dqcs = dqcs;
		this.fzjg = fzjg;
		this.sfdm = sfdm;
		this.yjlx = yjlx;
	}

	@Override
	public String getDqcs() {
		return dqcs;
	}

	@Override
	public String getFzjg() {
		return fzjg;
	}

	@Override
	public String getSfdm() {
		return sfdm;
	}

	@Override
	public String getYdlx() {
		return ydlx;
	}

	public void setDqcs(String dqcs) {
		this.dqcs = dqcs;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	public void setSfdm(String sfdm) {
		this.sfdm = sfdm;
	}

	public void setYdlx(String ydlx) {
		this.ydlx = ydlx;
	}

	@Override
	public String getYjlx() {
		return yjlx;
	}

	public void setYjlx(String yjlx) {
		this.yjlx = yjlx;
	}

}
