package com.zenmetec.app.serverservices.entity.vehicle;

/**
 * Same three inputs as IVehicleSurisParam: hphm, hpzl and jyw.
 */
public interface IVehicleForcesParam {


	/**
	 * 获取号牌号码
	 * @return
	 */
	public String getHphm();
	
	/**
	 * 获取号牌种类
	 * @return
	 */
	public String getHpzl();
	
	/**
	 * 获取检验位
	 * @return
	 */
	public String getJyw();
}
