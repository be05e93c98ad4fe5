package com.zenmetec.app.serverservices.entity.vehicle;

/**
 * yyrq and yysd are Strings whose format this interface does not fix.
 */
public interface INsyySaveResvInfoParam {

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
	 * 获取预约日期
	 * @return
	 */
	public String getYyrq();
	
	/**
	 * 获取预约时段
	 * @return
	 */
	public String getYysd();
	
	/**
	 * 获取检测站编号
	 * @return
	 */
	public String getJczbh();
}
