/*
 * One entry behind ISurveilInfoBean: eighteen String fields plus a selection flag. Every getter
 * and setSelect carry @Override, so the interface declares them; the other setters carry no such
 * mark. Nothing is checked or converted, and Strings that are never set stay null.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.ISurveilInfoBean;

public class SurveilInfoBean implements ISurveilInfoBean {

	String xh;
	String hpzl;
	String hphm;
	String fzjg;
	String wfdz;
	String wfxw;
	String cjjg;
	String cjjgmc;
	String fsjg;
	String jsjg;
	String wfms;
	String fkje; 
	String wfjfs;
	String wfsj;
	String sfcl;
	String bdfzjg;
	String zfqd;
	String jkbj;
	
	/**
	 * Starts unselected. The explicit false matches the boolean default, and in this class only
	 * setSelect changes it.
	 */
	boolean isSelect = false;
	
	@Override
	public String getXh() {
		return xh;
	}

	@Override
	public String getHpzl() {
		return hpzl;
	}

	@Override
	public String getHphm() {
		return hphm;
	}

	@Override
	public String getFzjg() {
		return fzjg;
	}

	@Override
	public String getWfdz() {
		return wfdz;
	}

	@Override
	public String getWfxw() {
		return wfxw;
	}

	@Override
	public String getCjjg() {
		return cjjg;
	}

	@Override
	public String getCjjgmc() {
		return cjjgmc;
	}

	@Override
	public String getFsjg() {
		return fsjg;
	}

	@Override
	public String getJsjg() {
		return jsjg;
	}

	@Override
	public String getWfms() {
		return wfms;
	}

	@Override
	public String getFkje() {
		return fkje;
	}

	@Override
	public String getWfjfs() {
		return wfjfs;
	}

	@Override
	public String getWfsj() {
		return wfsj;
	}

	@Override
	public String getSfcl() {
		return sfcl;
	}

	/**
	 * Returns the flag as last set, or false on a new object.
	 */
	@Override
	public boolean isSelect() {
		return isSelect;
	}
	
	public void setXh(String xh) {
		this.xh = xh;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	public void setWfdz(String wfdz) {
		this.wfdz = wfdz;
	}

	public void setWfxw(String wfxw) {
		this.wfxw = wfxw;
	}

	public void setCjjg(String cjjg) {
		this.cjjg = cjjg;
	}

	public void setCjjgmc(String cjjgmc) {
		this.cjjgmc = cjjgmc;
	}

	public void setFsjg(String fsjg) {
		this.fsjg = fsjg;
	}

	public void setJsjg(String jsjg) {
		this.jsjg = jsjg;
	}

	public void setWfms(String wfms) {
		this.wfms = wfms;
	}

	public void setFkje(String fkje) {
		this.fkje = fkje;
	}

	public void setWfjfs(String wfjfs) {
		this.wfjfs = wfjfs;
	}

	public void setWfsj(String wfsj) {
		this.wfsj = wfsj;
	}

	public void setSfcl(String sfcl) {
		this.sfcl = sfcl;
	}

	@Override
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	@Override
	public String getBdfzjg() {
		return bdfzjg;
	}
	public void setBdfzjg(String bdfzjg) {
		this.bdfzjg = bdfzjg;
	}
	@Override
	public String getZfqd() {
		return zfqd;
	}
	public void setZfqd(String zfqd) {
		this.zfqd = zfqd;
	}
	@Override
	public String getJkbj() {
		return jkbj;
	}
	public void setJkbj(String jkbj) {
		this.jkbj = jkbj;
	}
	

}
