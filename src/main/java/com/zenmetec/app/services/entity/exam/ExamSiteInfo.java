/*
 * Holds one record of three string fields with plain getters and setters, and is serializable.
 * Nothing is validated or derived, so every field is null until set.
 */
package com.zenmetec.app.services.entity.exam;

import java.io.Serializable;

public class ExamSiteInfo implements Serializable{

	private static final long serialVersionUID = -1684055638077571930L;
	//编号
	private String xh;
	private String kcmc;
	private String kkcx;
	
	public String getXh() {
		return xh;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	public String getKcmc() {
		return kcmc;
	}
	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}
	public String getKkcx() {
		return kkcx;
	}
	public void setKkcx(String kkcx) {
		this.kkcx = kkcx;
	}
	
	
	
}
