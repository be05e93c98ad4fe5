package com.zenmetec.app.serverservices.entity;

/**
 * <p />
 * <p />
 *
 */
public interface IForgotPwdQueryParam {

	/**
	 * 用户类型
	 * 
	 * @return
	 */
	public String getYhlx();

	/**
	 * 用户代号
	 * 
	 * @return
	 */
	public String getYhdh();

	/**
	 * 姓名
	 * 
	 * @return
	 */
	public String getXm();

}
