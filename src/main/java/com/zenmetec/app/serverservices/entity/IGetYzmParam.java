/*
 * Request parameter with a single string getter for the mobile number.
 */
package com.zenmetec.app.serverservices.entity;

public interface IGetYzmParam {
	/** 手机号码 必填 */
	String getSjhm();
}
