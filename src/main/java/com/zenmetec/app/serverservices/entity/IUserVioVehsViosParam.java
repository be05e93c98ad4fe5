package com.zenmetec.app.serverservices.entity;

/**
 * Three read-only Strings; the check digit in getJyw is also returned as a String.
 */
public interface IUserVioVehsViosParam {
	/**
	 * @return 号牌号码
	 */
	public String getHphm();
	/**
	 * @return 号牌种类
	 */
	public String getHpzl();
	/**
	 * @return 检验位
	 */
	public String getJyw();
}
