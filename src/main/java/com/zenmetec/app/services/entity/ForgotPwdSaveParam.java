/*
 * Holds two password strings, set once in the constructor and exposed only through getters.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IForgotPwdSaveParam;

/**
 * 找回密码：新密码与确认新密码
 */
public class ForgotPwdSaveParam implements IForgotPwdSaveParam {

	private String password1;
	private String password2;

	/**
	 * Values are stored exactly as passed; nothing here checks that they match or are non-empty.
	 */
	public ForgotPwdSaveParam(String password1, String password2) {
		this.password1 = password1;
		this.password2 = password2;
	}

	@Override
	public String getPassword1() {
		return password1;
	}

	@Override
	public String getPassword2() {
		return password2;
	}
}
