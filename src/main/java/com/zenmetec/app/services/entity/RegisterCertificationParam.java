/*
 * Carries two public string fields for an identity-based password recovery request and can be
 * serialized.
 */
package com.zenmetec.app.services.entity;

import java.io.Serializable;

/**
 * VC离网办理： 身份证找回密码
 */
public class RegisterCertificationParam  implements Serializable {

	private static final long serialVersionUID = 8770594367446800823L;
	
	public String trdidentityParty; // 身份证明号码
	public String auth_code; // 支付宝签名
}
