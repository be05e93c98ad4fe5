/*
 * Carries the sjhm value for a verification code request, set through the constructor and read
 * through IGetYzmParam.
 */
package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IGetYzmParam;

/**
 * 根据sjhm获取验证码的参数
 */
public class GetYzmParam implements IGetYzmParam {

	private String sjhm;
	
	
	public GetYzmParam(String sjhm) {
		this.sjhm = sjhm;
	}

	@Override
	public String getSjhm() {
		return sjhm;
	}

	public void setSjhm() {
		this.sjhm = sjhm;
	}

}
