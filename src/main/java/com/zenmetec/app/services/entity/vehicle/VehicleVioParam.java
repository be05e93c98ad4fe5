/*
 * Carries five String parameters behind IVehicleVioParam. Either the five-argument constructor
 * sets them all at once, or the no-argument constructor leaves them null for the setters to fill
 * one by one. Nothing is validated, so null or empty values pass through unchanged to whatever
 * reads them.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IVehicleVioParam;

public class VehicleVioParam implements IVehicleVioParam {
	private String hpzl;

	private String hphm;

	private String fdjh;

	private String captcha;

	private String jyw;

	public VehicleVioParam() {
	}

	/**
	 * All five arguments are Strings in the order hpzl, hphm, fdjh, captcha, jyw, so swapping two
	 * still compiles and silently stores them in the wrong fields.
	 */
	public VehicleVioParam(String hpzl, String hphm, String fdjh,
			String captcha, String jyw) {
		this.hpzl = hpzl;
		this.hphm = hphm;
		this.fdjh = fdjh;
		this.captcha = captcha;
		this.jyw = jyw;
	}

	@Override
	public String getHpzl() {
		return hpzl;
	}

	@Override
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	@Override
	public String getHphm() {
		return hphm;
	}

	@Override
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	@Override
	public String getFdjh() {
		return fdjh;
	}

	@Override
	public void setFdjh(String fdjh) {
		this.fdjh = fdjh;
	}

	@Override
	public String getCaptcha() {
		return captcha;
	}

	@Override
	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	@Override
	public String getJyw() {
		return jyw;
	}

	@Override
	public void setJyw(String jyw) {
		this.jyw = jyw;
	}

}
