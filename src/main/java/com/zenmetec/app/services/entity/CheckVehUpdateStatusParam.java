/*
 * Request holder whose constructor takes hphm and hpzl, exposed through the interface getters
 * only, with no setters.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.ICheckVehUpdateStatusParam;

/**
 * 检查机动车信息更新状态入参：号牌号码与号牌种类
 */
public class CheckVehUpdateStatusParam implements ICheckVehUpdateStatusParam {
	/**
	 * 号牌号码
	 */
	private String hphm;
	/**
	 * 号牌种类
	 */
	private String hpzl;

	/**
	 * The order is hphm first, then hpzl; both are Strings, so swapping them still compiles.
	 */
	public CheckVehUpdateStatusParam(String hphm, String hpzl) {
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
