/*
 * Bundles the three strings used to bind a vehicle, the plate type, plate number and engine
 * number, behind IBindVehicleParam, whose contract includes the setters as well as the getters.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IBindVehicleParam;

public class BindVehicleParam implements IBindVehicleParam {
	private String hpzl;// 号牌种类
	private String hphm;// 车辆号牌号码
	private String fdjh;// 车辆发动机号码

	public BindVehicleParam(String hpzl, String hphm, String fdjh) {
		this.hpzl = hpzl;
		this.hphm = hphm;
		this.fdjh = fdjh;
	}

	/**
	 * All three fields stay null until their setters run.
	 */
	public BindVehicleParam() {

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
	public void setFdjh(String fdjh) {
		this.fdjh = fdjh;
	}

	@Override
	public String getHpzl() {
		return hpzl;
	}

	@Override
	public String getHphm() {
		return hphm;
	}

	@Override
	public String getFdjh() {
		return fdjh;
	}
}
