package com.zenmetec.app.serverservices.entity.vehicle;

/**
 * Same inputs as IVehicleForcesParam; read-only.
 */
public interface IVehicleSurisParam {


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
