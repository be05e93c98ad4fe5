package com.zenmetec.app.serverservices.entity.vehicle;

/**
 * 获取指定车辆类型,车主是否在预约日期内有或没有预约的检测站信息
 */
public interface INsyyResvStationsParam {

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
	 * 获取请求类型
	 * @return
	 */
	public String getQdlx();
	
	/**
	 * 获取检测项目
	 * @return
	 */
	public String getClsx();
	
	/**
	 * 获取燃料类型
	 * @return
	 */
	public String getRllx();
	
	/**
	 * 获取有效期至
	 * @return
	 */
	public String getYxqz();
	
}
