package com.zenmetec.app.serverservices.entity;

/**
 * 查询机动车信息更新状态参数对象
 */
public interface ICheckVehUpdateStatusParam {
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
