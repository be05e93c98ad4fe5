package com.zenmetec.app.serverservices.entity;

/**
 * <p />
 * <p />
 *
 */
public interface IForgotPwdSaveParam {

	/**
	 * 新密码
	 * 
	 * @return
	 */
	public String getPassword1();

	/**
	 * 确认新密码
	 * 
	 * @return
	 */
	public String getPassword2();

}
