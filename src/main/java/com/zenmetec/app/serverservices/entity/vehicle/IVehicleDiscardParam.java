package com.zenmetec.app.serverservices.entity.vehicle;

/**
 * Fully mutable: every field, including captcha, hphm2a and hphm2b, has a setter. hphm2a and
 * hphm2b are held apart from hphm.
 */
public interface IVehicleDiscardParam {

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
	 * 2A
	 * @return
	 */
	public String getHphm2a();
	/**
	 * 2A
	 * @param hphm2a
	 */
	public void setHphm2a(String hphm2a);
	/**
	 * 2B
	 * @return
	 */
	public String getHphm2b();
	/**
	 * 2B
	 * @param hphm2b
	 */
	public void setHphm2b(String hphm2b);
}
