package com.zenmetec.app.serverservices.entity.vehicle;

/**
 * Like IBindVehicleParam without fdjh; both fields are settable.
 */
public interface IUnbindVehicleParam {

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
}
