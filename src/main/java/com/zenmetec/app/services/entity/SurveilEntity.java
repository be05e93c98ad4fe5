/*
 * Holds one record of string fields plus a hasVios flag as a serializable value object behind
 * ISurveilEntity. Each accessor reads or writes a single field with no checks. Every String field
 * is null and hasVios is false until set.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.ISurveilEntity;

import java.io.Serializable;

public class SurveilEntity implements ISurveilEntity, Serializable {
	/**
	 * Fixed at 1L, so adding or removing fields does not by itself make older serialized forms
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String xh;
	private String wfsj;
	private String wfdz;
	private String wfsm;
	private String clbj;
	private String wfjfs;
	private String fkje;
	private String jkbj;
	private String cjbj;
	/**
	 * Read through hasVios() rather than a get or is method. Nothing here sets it from the string
	 * fields, so callers must keep it consistent themselves.
	 */
	private boolean hasVios;
	private String wfzt;
	public String getWfzt() {
		return wfzt;
	}
	public void setWfzt(String wfzt) {
		this.wfzt = wfzt;
	}
	public String getXh() {
		return xh;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	public String getWfsj() {
		return wfsj;
	}
	public void setWfsj(String wfsj) {
		this.wfsj = wfsj;
	}
	public String getWfdz() {
		return wfdz;
	}
	public void setWfdz(String wfdz) {
		this.wfdz = wfdz;
	}
	public String getWfsm() {
		return wfsm;
	}
	public void setWfsm(String wfsm) {
		this.wfsm = wfsm;
	}
	public String getClbj() {
		return clbj;
	}
	public void setClbj(String clbj) {
		this.clbj = clbj;
	}
	public String getWfjfs() {
		return wfjfs;
	}
	public void setWfjfs(String wfjfs) {
		this.wfjfs = wfjfs;
	}
	public String getFkje() {
		return fkje;
	}
	public void setFkje(String fkje) {
		this.fkje = fkje;
	}
	public String getJkbj() {
		return jkbj;
	}
	public void setJkbj(String jkbj) {
		this.jkbj = jkbj;
	}
	public boolean hasVios() {
		return hasVios;
	}
	public void setHasVios(boolean hasVios) {
		this.hasVios = hasVios;
	}
	public void setCjbj(String cjbj) {
		this.cjbj=cjbj;
	}
	public String getCjbj() {
		return cjbj;
	}
}
