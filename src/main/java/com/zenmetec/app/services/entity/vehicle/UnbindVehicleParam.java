/*
 * Holds hpzl and hphm for an IUnbindVehicleParam; the no-argument constructor leaves both null
 * until the interface setters fill them.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IUnbindVehicleParam;

public class UnbindVehicleParam implements IUnbindVehicleParam {

	private String hpzl;
	private String hphm;
	
	public UnbindVehicleParam(){}

	/**
	 * Takes hpzl first, then hphm.
	 */
	public UnbindVehicleParam(String hpzl,String hphm){
		this.hpzl = hpzl;
		this.hphm = hphm;
	}

	@Override
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	@Override
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	@Override
	public String getHpzl() {
		return hpzl;
	}

	@Override
	public String getHphm() {
		return hphm;
	}
}
