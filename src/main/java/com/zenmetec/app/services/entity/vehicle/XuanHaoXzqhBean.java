/*
 * A five-field value object behind IXuanHaoXzqhBean with interface getters and concrete-only
 * setters. Its fields match XuanHaoGlbmBean one for one, but the two types share no code, so a
 * change to one is not reflected in the other.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IXuanHaoXzqhBean;

public class XuanHaoXzqhBean implements IXuanHaoXzqhBean {
	private String bmmc;
	private String fzjg;
	private String glbm;
	private String qhmc;
	private String xzqh;

	@Override
	public String getBmmc() {
		return bmmc;
	}

	@Override
	public String getFzjg() {
		return fzjg;
	}

	@Override
	public String getGlbm() {
		return glbm;
	}

	@Override
	public String getQhmc() {
		return qhmc;
	}

	@Override
	public String getXzqh() {
		return xzqh;
	}

	/**
	 * The setters store values unchecked, so nulls and empty strings pass straight through to the
	 * getters.
	 */
	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}

	public void setFzjg(String fzjg) {
		this.fzjg = fzjg;
	}

	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}

	public void setQhmc(String qhmc) {
		this.qhmc = qhmc;
	}

	public void setXzqh(String xzqh) {
		this.xzqh = xzqh;
	}

}
