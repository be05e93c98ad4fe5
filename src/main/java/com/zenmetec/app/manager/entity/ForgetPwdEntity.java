/*
 * Serializable holder for the first step of password recovery: the bound phone number, a result
 * code and a host for later steps; the code can be set but has no getter here.
 */
package com.zenmetec.app.manager.entity;

import java.io.Serializable;

/**
 * 找回密码第一步的查询结果：账号绑定的手机号码、结果代码和后续步骤使用的主机地址
 */
public class ForgetPwdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 手机号码 */
	private String sjhm;

	/** 结果代码 */
	private String code;

	/** 主机地址 */
	private String host;

	public String getSjhm() {
		return sjhm;
	}

	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}
}
