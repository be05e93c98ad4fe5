/*
 * Serializable record of one order detail holding nine string fields, each read through a getter
 * and written through a setter, and all null until set. Every getter but getYwlx carries @Override
 * from ISurveilOrderBean.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.ISurveilOrderBean;

import java.io.Serializable;

public class SurveilOrderBean implements ISurveilOrderBean, Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after compatible edits.
	 * Changing it makes Java serialization reject older streams with InvalidClassException.
	 */
	private static final long serialVersionUID = -5963430508509187489L;

	private String jdsbh;

	private String lsh;

	private String gxzt;

	private String cjjgmc;

	private String wfsj;

	private String fkje;

	private String znj;

	private String wfjfs;

	private String ywlx;

	@Override
	public String getJdsbh() {
		return jdsbh;
	}

	public void setJdsbh(String jdsbh) {
		this.jdsbh = jdsbh;
	}

	@Override
	public String getLsh() {
		return lsh;
	}

	public void setLsh(String lsh) {
		this.lsh = lsh;
	}

	@Override
	public String getGxzt() {
		return gxzt;
	}

	public void setGxzt(String gxzt) {
		this.gxzt = gxzt;
	}

	@Override
	public String getCjjgmc() {
		return cjjgmc;
	}

	public void setCjjgmc(String cjjgmc) {
		this.cjjgmc = cjjgmc;
	}

	@Override
	public String getWfsj() {
		return wfsj;
	}

	public void setWfsj(String wfsj) {
		this.wfsj = wfsj;
	}

	@Override
	public String getFkje() {
		return fkje;
	}

	public void setFkje(String fkje) {
		this.fkje = fkje;
	}

	@Override
	public String getZnj() {
		return znj;
	}

	public void setZnj(String znj) {
		this.znj = znj;
	}

	@Override
	public String getWfjfs() {
		return wfjfs;
	}

	public void setWfjfs(String wfjfs) {
		this.wfjfs = wfjfs;
	}

	public String getYwlx() {
		return ywlx;
	}

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}

}
