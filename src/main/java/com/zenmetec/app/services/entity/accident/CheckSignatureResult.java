/*
 * Serializable result with public status and info strings; there are no accessors, so callers read
 * the fields directly.
 */
package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;

/**交警远程处理事故 签名校验接口返回结果
 * */
public class CheckSignatureResult implements Serializable{

	
	private static final long serialVersionUID = -6587317852025285117L;
	public String status;//1 -正常数据  0 - 异常
	public String info;//如果异常，为异常信息
	
}
