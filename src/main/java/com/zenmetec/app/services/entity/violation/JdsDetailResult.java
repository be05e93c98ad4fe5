/*
 * Holds one detail record as twenty-three String fields behind IJdsDetailResult. Every getter
 * carries @Override, while none of the setters does. Values are stored exactly as given, with no
 * parsing or checks, so fkje, clsj and wfsj stay text, and any field is null until its setter
 * runs.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.IJdsDetailResult;

public class JdsDetailResult implements IJdsDetailResult{

	/**
	 * These fields are package-private, so classes in this package can also assign them without
	 * going through the setters.
	 */
	String sfzmhm;
	String fkje; 
	String clsj; 
	String fltw; 
	String cfzl; 
	String dabh; 
	String hphm; 
	String wfxw; 
	String jdsbh; 
	String dsr; 
	String zjcx; 
	/**
	 * Kept apart from fzjg. Nothing here derives one from the other, so each must be set on its
	 * own.
	 */
	String fzjgStr; 
	String wfdz; 
	String ssjg; 
	String fyjg; 
	String wfsj; 
	String wfjfs; 
	String cllxStr; 
	String cljgmc; 
	String lxfs; 
	String fzjg; 
	String wfgd; 
	String wfms; 
	
	/**
	 * Each getter from here down returns the stored reference unchanged, or null if the matching
	 * setter was never called.
	 */
	@Override
	public String getSfzmhm() {
		return sfzmhm;
	}

	@Override
	public String getFkje() {
		return fkje;
	}

	@Override
	public String getClsj() {
		return clsj;
	}

	@Override
	public String getFltw() {
		return fltw;
	}

	@Override
	public String getCfzl() {
		return cfzl;
	}

	@Override
	public String getDabh() {
		return dabh;
	}

	@Override
	public String getHphm() {
		return hphm;
	}

	@Override
	public String getWfxw() {
		return wfxw;
	}

	@Override
	public String getJdsbh() {
		return jdsbh;
	}

	@Override
	public String getDsr() {
		return dsr;
	}

	@Override
	public String getZjcx() {
		return zjcx;
	}

	@Override
	public String getFzjgStr() {
		return fzjgStr;
	}

	@Override
	public String getWfdz() {
		return wfdz;
	}

	@Override
	public String getSsjg() {
		return ssjg;
	}

	@Override
	public String getFyjg() {
		return fyjg;
	}

	@Override
	public String getWfsj() {
		return wfsj;
	}

	@Override
	public String getWfjfs() {
		return wfjfs;
	}

	@Override
	public String getCllxStr() {
		return cllxStr;
	}

	@Override
	public String getCljgmc() {
		return cljgmc;
	}

	@Override
	public String getLxfs() {
		return lxfs;
	}

	@Override
	public String getFzjg() {
		return fzjg;
	}

	@Override
	public String getWfgd() {
		return wfgd;
	}

	@Override
	public String getWfms() {
		return wfms;
	}
	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}

	public void setFkje(String fkje) {
		this.fkje = fkje;
	}

	public void setClsj(String clsj) {
		this.clsj = clsj;
	}

	public void setFltw(String fltw) {
		this.fltw = fltw;
	}

	public void setCfzl(String cfzl) {
		this.cfzl = cfzl;
	}

	public void setDabh(String dabh) {
		this.dabh = dabh;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	public void setWfxw(String wfxw) {
		this.wfxw = wfxw;
	}

	public void setJdsbh(String jdsbh) {
		this.jdsbh = jdsbh;
	}

	public void setDsr(String dsr) {
		this.dsr = dsr;
	}

	public void setZjcx(String zjcx) {
		this.zjcx = zjcx;
	}

	public void setFzjgStr(String fzjgStr) {
		this.fzjgStr = fzjgStr;
	}

	public void setWfdz(String wfdz) {
		this.wfdz = wfdz;
	}

	public void setSsjg(String ssjg) {
		this.ssjg = ssjg;
	}

	public void setFyjg(String fyjg) {
		this.fyjg = fyjg;
	}

	public void setWfsj(String wfsj) {
		this.wfsj = wfsj;
	}

	public void setWfjfs(String wfjfs) {
		this.wfjfs = wfjfs;
	}

	public void setCllxStr(String cllxStr) {
		this.cllxStr = cllxStr;
	}

	public void setCljgmc(String cljgmc) {
		this.cljgmc = cljgmc;
	}

	public void setLxfs(String lxfs) {
		this.lxfs = lxfs;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	public void setWfgd(String wfgd) {
		this.wfgd = wfgd;
	}

	public void setWfms(String wfms) {
		this.wfms = wfms;
	}
}
