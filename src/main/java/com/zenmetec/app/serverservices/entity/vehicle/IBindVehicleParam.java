package com.zenmetec.app.serverservices.entity.vehicle;

/**
 * Mutable: each of the three fields has a setter.
 */
public interface IBindVehicleParam {

	/**
	 * 获取号牌号码
	 * @return
	 */
	public String getHphm();
	
	/**
	 * 设置号牌号码
	 * @param hphm
	 */
	public void setHphm(String hphm);
	
	/**
	 * 获取号牌种类
	 * @return
	 */
	public String getHpzl();
	
	/**
	 * 设置号牌种类
	 * @param hpzl
	 */
	public void setHpzl(String hpzl);

	/**
	 * 获取发动机号
	 * @return
	 */
	public String getFdjh();
	
	/**
	 * 设置发动机号
	 * @param fdjh
	 */
	public void setFdjh(String fdjh);
}
