/*
 * Carries one host string through its interface getter and setter; serialVersionUID is fixed at 1
 * so serialized copies stay compatible while the fields are unchanged.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IForgotPwdHostResult;

/**
 * 找回密码：用户所属服务地址
 */
public class ForgotPwdHostResult implements IForgotPwdHostResult {

	private static final long serialVersionUID = 1L;

	private String host;

	@Override
	public String getHost() {
		return host;
	}

	@Override
	public void setHost(String host) {
		this.host = host;
	}
}
