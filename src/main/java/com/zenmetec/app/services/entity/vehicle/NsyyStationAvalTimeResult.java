/*
 * Holds nine string values that are read back through INsyyStationAvalTimeResult. There is no
 * constructor, so every field stays null until its setter runs, and each getter returns whatever
 * was last set.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyStationAvalTimeResult;

public class NsyyStationAvalTimeResult implements INsyyStationAvalTimeResult{

	/**
	 * Every field is a String with no format check, so any parsing of these values falls to the
	 * code that reads them.
	 */
	private String jsjcsj;
//	1.检车结束时间，
	private String ksjcsj;
//	1.检车开始时间，
	private String sdjh ;
	private String sdsm ;
	private String sdxh ;
	private String status ;
	private String sxh ;
	private String yyrq ;
	private String yys ;
	@Override
	public String getJsjcsj() {
		return jsjcsj;
	}
	@Override
	public String getKsjcsj() {
		return ksjcsj;
	}
	@Override
	public String getSdjh() {
		return sdjh;
	}
	@Override
	public String getSdsm() {
		return sdsm;
	}
	@Override
	public String getSdxh() {
		return sdxh;
	}
	@Override
	public String getStatus() {
		return status;
	}
	@Override
	public String getSxh() {
		return sxh;
	}
	@Override
	public String getYyrq() {
		return yyrq;
	}
	@Override
	public String getYys() {
		return yys;
	}
	/**
	 * Only the getters are part of the interface, so code that fills this object needs the
	 * concrete type to reach the setters.
	 */
	public void setJsjcsj(String jsjcsj) {
		this.jsjcsj = jsjcsj;
	}
	public void setKsjcsj(String ksjcsj) {
		this.ksjcsj = ksjcsj;
	}
	public void setSdjh(String sdjh) {
		this.sdjh = sdjh;
	}
	public void setSdsm(String sdsm) {
		this.sdsm = sdsm;
	}
	public void setSdxh(String sdxh) {
		this.sdxh = sdxh;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSxh(String sxh) {
		this.sxh = sxh;
	}
	public void setYyrq(String yyrq) {
		this.yyrq = yyrq;
	}
	public void setYys(String yys) {
		this.yys = yys;
	}
	

}
