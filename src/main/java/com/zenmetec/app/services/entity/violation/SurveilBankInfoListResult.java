/*
 * One row of a list result behind ISurveilBankInfoListResult: six String fields exposed through
 * @Override getters and filled through setters that carry no such mark.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.ISurveilBankInfoListResult;

public class SurveilBankInfoListResult implements ISurveilBankInfoListResult{

	String wdmc;
	String lxdz;
	String lxdh;
	String gzsjfw;
	String ywfwms;
	/**
	 * Stored as one String; nothing here splits it or checks it.
	 */
	String gps;
	
	@Override
	public String getWdmc() {
		return wdmc;
	}

	@Override
	public String getLxdz() {
		return lxdz;
	}

	@Override
	public String getLxdh() {
		return lxdh;
	}

	@Override
	public String getGzsjfw() {
		return gzsjfw;
	}

	@Override
	public String getYwfwms() {
		return ywfwms;
	}

	@Override
	public String getGps() {
		return gps;
	}
	
	/**
	 * Each setter overwrites its field without checks, so fields that are never set stay null.
	 */
	public void setWdmc(String wdmc) {
		this.wdmc = wdmc;
	}
	public void setLxdz(String lxdz) {
		this.lxdz = lxdz;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	public void setGzsjfw(String gzsjfw) {
		this.gzsjfw = gzsjfw;
	}
	public void setYwfwms(String ywfwms) {
		this.ywfwms = ywfwms;
	}
	public void setGps(String gps) {
		this.gps = gps;
	}

}
