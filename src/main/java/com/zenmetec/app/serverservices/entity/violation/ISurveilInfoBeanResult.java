package com.zenmetec.app.serverservices.entity.violation;

/**
 * 
 * 下单前金额参数对象
 *
 */
public interface ISurveilInfoBeanResult {
	
	/**
	 * 记分
	 */
	public String getWfjfs();
	
	/**
	 * 罚款金额
	 */
	public String getFkje();
	
	
	/**
	 *计数
	 */
	public String getCount();
	/**
	 * 违法行为次数
	 */
	public String getBz();
	/**
	 * 号牌号码
	 */
	public String getHphm();
	
	/**
	 * 号牌种类
	 */
	public String getHpzl();
}
