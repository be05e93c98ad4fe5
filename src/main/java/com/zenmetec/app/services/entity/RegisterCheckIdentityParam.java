/*
 * Carries six public string fields for an identity check request; there are no accessors, so
 * callers set and read the fields directly, and instances are Serializable.
 */
package com.zenmetec.app.services.entity;

import java.io.Serializable;

/**
 * 精确认证身份校验接口
 */
public class RegisterCheckIdentityParam  implements Serializable {

	private static final long serialVersionUID = -2397075249662670863L;
	public String sfzmmc; // 身份证明名称
	public String sfzmhm; // 身份证明号码
	public String hpzl; // 号牌种类
	public String hphm; // 号牌号码
	public String accessEnum; // 入口 
	public String sjhm; // 手机号码
}
