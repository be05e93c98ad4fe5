/*
 * Holds four string fields and a selection flag. isSelect and setSelect override IYyKsddInfoBean
 * methods, so code that holds only the interface can both read and toggle the selection.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IYyKsddInfoBean;

import java.io.Serializable;

public class YyKsddInfoBean implements IYyKsddInfoBean,Serializable {

	/**
	 * 考车地点代码	
	 */
	private String kcdddh;
	/**
	 * 考车地点名称	
	 */
	private String kcmc;
	private String wddm;
	private String gps ;
	@Override
	public String getKcdddh() {
		return kcdddh;
	}
	@Override
	public String getKcmc() {
		return kcmc;
	}
	@Override
	public String getWddm() {
		return wddm;
	}
	@Override
	public String getGps() {
		return gps;
	}
	public void setKcdddh(String kcdddh) {
		this.kcdddh = kcdddh;
	}
	public void setKcmc(String kcmc) {
		this.kcmc = kcmc;
	}
	public void setWddm(String wddm) {
		this.wddm = wddm;
	}
	public void setGps(String gps) {
		this.gps = gps;
	}
	/**
	 * Starts false for every new instance; only setSelect changes it.
	 */
	private boolean isSelect = false;
	
	@Override
	public boolean isSelect() {
		return isSelect;
	}
	@Override
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
}
