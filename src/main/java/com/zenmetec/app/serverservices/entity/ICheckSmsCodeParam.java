package com.zenmetec.app.serverservices.entity;

/**
 * The phone number is expected already MD5-hashed, per the field note.
 */
public interface ICheckSmsCodeParam {
	/**
	 * 手机号码 必填 md5
	 * @return
	 */
	public String getSjhm();

}
