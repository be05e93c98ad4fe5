/*
 * Serializable summary for ISurveilInfoBeanResult: six String fields read through @Override
 * getters and written through unmarked setters.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.ISurveilInfoBeanResult;

import java.io.Serializable;

public class SurveilInfoBeanResult implements ISurveilInfoBeanResult,Serializable{

	String hphm;
	String hpzl;
	/**
	 * count is held as text and is never parsed or checked here.
	 */
	String count;
	String fkje;
	String wfjfs;
	String bz;
	
	@Override
	public String getHphm() {
		return hphm;
	}

	@Override
	public String getHpzl() {
		return hpzl;
	}

	@Override
	public String getCount() {
		return count;
	}

	@Override
	public String getFkje() {
		return fkje;
	}

	@Override
	public String getWfjfs() {
		return wfjfs;
	}
	
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setFkje(String fkje) {
		this.fkje = fkje;
	}

	public void setWfjfs(String wfjfs) {
		this.wfjfs = wfjfs;
	}

	@Override
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}

}
