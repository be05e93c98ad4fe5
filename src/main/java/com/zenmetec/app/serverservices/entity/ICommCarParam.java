package com.zenmetec.app.serverservices.entity;

/**
 * Same two plate getters as ICheckVehUpdateStatusParam, but the two types are unrelated.
 */
public interface ICommCarParam {
	/**
	 * 号牌号码
	 * 
	 * @return
	 */
	public String getHphm();

	/**
	 * 号牌种类
	 * 
	 * @return
	 */
	public String getHpzl();
}
