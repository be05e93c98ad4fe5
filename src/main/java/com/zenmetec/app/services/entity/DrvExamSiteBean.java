/*
 * Serializable holder for one record of six strings (kcdddh, kcmc, gps, wddm, lxdz and lxdh) plus
 * a boolean isSelect flag. The string getters and the flag's getter and setter carry @Override for
 * IDrvExamSiteBean; the string setters do not.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IDrvExamSiteBean;

import java.io.Serializable;

/**
 * 类功能说明 
 * 考场bean类
 */
public class DrvExamSiteBean implements IDrvExamSiteBean, Serializable{

	/**
	 * kcdddh:考场地点代号
	 */
	private static final long serialVersionUID = 8863905375580777379L;
	private String kcdddh;
	private String kcmc;
	private String gps;
	private String wddm;
	private String lxdz;
	private String lxdh;
	/**
	 * isSelect starts false in every new instance and changes only through setSelect.
	 */
	private boolean isSelect;
	
	@Override
	public String getKcdddh() {
		return kcdddh;
	}
	public void setKcdddh(String kcdddh) {
		this.kcdddh = kcdddh;
	}
	@Override
	public String getKcmc() {
		return kcmc;
	}
	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}
	@Override
	public String getGps() {
		return gps;
	}
	public void setGps(String gps) {
		this.gps = gps;
	}
	@Override
	public String getWddm() {
		return wddm;
	}
	public void setWddm(String wddm) {
		this.wddm = wddm;
	}
	@Override
	public String getLxdz() {
		return lxdz;
	}
	public void setLxdz(String lxdz) {
		this.lxdz = lxdz;
	}
	@Override
	public String getLxdh() {
		return lxdh;
	}
	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}
	@Override
	public boolean isSelect() {
		return isSelect;
	}
	@Override
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
	
}
