/*
 * Holds a plate number and plate type with two optional string flags, sfbd and wfzt, all read
 * through IHphmzlParam.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.IHphmzlParam;

public class HphmzlParam implements IHphmzlParam {

	/**
	 * Set only through setWfzt; neither constructor fills it.
	 */
	private String wfzt;
	
	@Override
	public String getWfzt() {
		return wfzt;
	}

	public void setWfzt(String wfzt) {
		this.wfzt = wfzt;
	}

	@Override
	public String getSfbd() {
		return sfbd;
	}

	public void setSfbd(String sfbd) {
		this.sfbd = sfbd;
	}

	private String sfbd;  //是否绑定

	// 号码
	private String hphm;
	// 种类
	private String hpzl;

	/**
	 * There is no no-argument constructor, so every instance starts with a number and a type; this
	 * one leaves sfbd null.
	 */
	public HphmzlParam(String hphm, String hpzl) {
		this.hphm = hphm;
		this.hpzl = hpzl;
	}
	
	public HphmzlParam(String hphm, String hpzl, String sfbd) {
		this.hphm = hphm;
		this.hpzl = hpzl;
		this.sfbd = sfbd;
	}

	@Override
	public String getHphm() {
		return hphm;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	@Override
	public String getHpzl() {
		return hpzl;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

}
