package com.zenmetec.app.serverservices.entity.vehicle;

/**
 * Mutable: captcha, clxh and clpp each have a setter.
 */
public interface IVehicleNoticeInfoParam {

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
	 * 获取车辆型号
	 * @return
	 */
	public String getClxh();

	/**
	 * 设置车辆型号
	 * @param clxh
	 */
	public void setClxh(String clxh);

	/**
	 * 获取车辆品牌
	 * @return
	 */
	public String getClpp();

	/**
	 * 设置车辆品牌
	 * @param clpp
	 */
	public void setClpp(String clpp);
}
