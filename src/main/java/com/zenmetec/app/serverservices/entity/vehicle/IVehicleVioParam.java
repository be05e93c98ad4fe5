package com.zenmetec.app.serverservices.entity.vehicle;

/**
 * 车辆违法查询参数封装接口
 */
public interface IVehicleVioParam {
	
	/**
	 * 获取机动车号牌号码 
	 * @return
	 */
	public String getHphm();

	/**
	 * 设置机动车号牌号码 
	 * @param hphm
	 */
	public void setHphm(String hphm);

	/**
	 * 获取机动车号牌种类 
	 * @return
	 */
	public String getHpzl();

	/**
	 * 设置机动车号牌种类 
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
	
	/**
	 * 获取验证码 
	 * @return
	 */
	public String getCaptcha();

	/**
	 * 设置验证码 
	 * @param captcha
	 */
	public void setCaptcha(String captcha);
	
	/**
	 * 获取校验位
	 */
	public String getJyw();

	/**
	 * 设置校验位
	 * @param jyw
	 */
	void setJyw(String jyw);


}
