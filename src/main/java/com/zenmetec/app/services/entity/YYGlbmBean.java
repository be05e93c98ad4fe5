/*
 * Holds three strings, dmsm1, dmz and glbm, with plain accessors.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYYGlbmBean;

import java.io.Serializable;

public class YYGlbmBean implements IYYGlbmBean,Serializable {
	/**
	 * A fixed ID keeps previously serialized instances readable after compatible changes, instead
	 * of failing on a recomputed default ID.
	 */
	private static final long serialVersionUID = 8496974857835212095L;
	private String dmsm1;
	private String dmz;
	private String glbm;
	
	public String getDmsm1() {
		return dmsm1;
	}
	public String getDmz() {
		return dmz;
	}
	public String getGlbm() {
		return glbm;
	}
	public void setDmsm1(String dmsm1) {
		this.dmsm1 = dmsm1;
	}
	public void setDmz(String dmz) {
		this.dmz = dmz;
	}
	public void setGlbm(String glbm) {
		this.glbm = glbm;
	}
}
