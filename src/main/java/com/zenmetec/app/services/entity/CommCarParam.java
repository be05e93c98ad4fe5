/*
 * Request holder for hphm and hpzl, fixed at construction and read only through the interface
 * getters.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.ICommCarParam;

/**
 * 车辆通用入参：号牌号码与号牌种类
 */
public class CommCarParam implements ICommCarParam {
	/**
	 * 号牌号码
	 */
	private String hphm;
	/**
	 * 号牌种类
	 */
	private String hpzl;

	/**
	 * The order is hphm then hpzl; a swapped call compiles because both are Strings.
	 */
	public CommCarParam(String hphm, String hpzl) {
		this.hphm = hphm;
		this.hpzl = hpzl;
	}

	@Override
	public String getHphm() {
		return hphm;
	}

	@Override
	public String getHpzl() {
		return hpzl;
	}
}
