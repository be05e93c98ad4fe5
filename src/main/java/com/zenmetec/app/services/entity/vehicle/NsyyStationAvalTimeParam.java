/*
 * Holds jczbh and yyrq as one request object behind INsyyStationAvalTimeParam; the constructor
 * sets both, and the getters return them unchanged with no checking.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyStationAvalTimeParam;

public class NsyyStationAvalTimeParam implements INsyyStationAvalTimeParam{

	
	
	private String jczbh;
	private String yyrq;
	
	public NsyyStationAvalTimeParam(String jczbh,String yyrq){
		this.jczbh=jczbh;
		this.yyrq=yyrq;
	}
	@Override
	public String getJczbh() {
		return jczbh;
	}

	@Override
	public String getYyrq() {
		return yyrq;
	}

	/**
	 * These setters exist only on this class, not on the interface.
	 */
	public void setJczbh(String jczbh) {
		this.jczbh = jczbh;
	}

	public void setYyrq(String yyrq) {
		this.yyrq = yyrq;
	}
	
	
}
