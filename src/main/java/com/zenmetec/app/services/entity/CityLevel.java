/*
 * Serializable holder of six strings (state, fzjg, ym, csdm, csmc and parentYm) that are filled
 * through setters. It declares no constructor of its own.
 */
package com.zenmetec.app.services.entity;

import java.io.Serializable;

public class CityLevel implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible edits to the
	 * class.
	 */
	private static final long serialVersionUID = 1972957239115822502L;

	/**
	 * Every field starts null until its setter is called.
	 */
	private String state;
	
	private String fzjg;
	
	private String ym;
	
	private String csdm;
	
	private String csmc;
	
	private String parentYm;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getFzjg() {
		return fzjg;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	public String getYm() {
		return ym;
	}

	public void setYm(String ym) {
		this.ym = ym;
	}

	public String getCsdm() {
		return csdm;
	}

	public void setCsdm(String csdm) {
		this.csdm = csdm;
	}

	public String getCsmc() {
		return csmc;
	}

	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}

	public void setParentYm(String parentYm) {
		this.parentYm = parentYm;
	}

	public String getParentYm() {
		return parentYm;
	}
	
}
