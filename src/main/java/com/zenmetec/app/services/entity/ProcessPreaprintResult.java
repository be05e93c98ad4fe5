/*
 * Holds the result of a booking process query as eleven strings, from xm through fzjgStr, each
 * read through IProcessPreaprintResult and set through its own setter.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IProcessPreaprintResult;

public class ProcessPreaprintResult implements IProcessPreaprintResult {
	/**
	 * Fields are package-private and no constructor takes values, so every value starts null, and
	 * any value left unset reaches callers as null.
	 */
	String xm;
	String yzmc;
	String kskm;
	String kscc;
	String ksdd;
	String kscx;
	String ksrq;
	String lsh;
	String zkzmbh;
	String sfzmhm;
	
	
	/**
	 * Declared apart from the other fields but handled the same way, through setFzjgStr and
	 * getFzjgStr.
	 */
	String fzjgStr;
	@Override
	public String getSfzmhm() {
		return sfzmhm;
	}
	@Override
	public String getZkzmbh() {
		return zkzmbh;
	}
	@Override
	public String getLsh() {
		return lsh;
	}
	@Override
	public String getYzmc() {
		return yzmc;
	}
	@Override
	public String getKskm() {
		return kskm;
	}
	@Override
	public String getXm() {
		return xm;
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
	public String getKscx() {
		return kscx;
	}
	@Override
	public String getKsrq() {
		return ksrq;
	}
	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}
	public void setZkzmbh(String zkzmbh) {
		this.zkzmbh = zkzmbh;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	public void setYzmc(String yzmc) {
		this.yzmc = yzmc;
	}
	public void setKskm(String kskm) {
		this.kskm = kskm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public void setKscc(String kscc) {
		this.kscc = kscc;
	}
	public void setKsdd(String ksdd) {
		this.ksdd = ksdd;
	}
	public void setKscx(String kscx) {
		this.kscx = kscx;
	}
	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}
	public void setFzjgStr(String fzjgStr) {
		this.fzjgStr = fzjgStr;
	}
	@Override
	public String getFzjgStr() {
		return fzjgStr;
	}
	
	
}
