/*
 * Verifies an SMS code by posting ICheckSmsCodeParam to the SMS check path. The reply is read as a
 * bare CommResponse, so it carries no typed payload. The constructor joins the caller's address
 * with the fixed path.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.ICheckSmsCodeParam;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

/**
 * 短信验证码校验服务调用类<br>
 * 
 */
public class CheckSmsCodeService extends TmriServicePacketExecutor<ICheckSmsCodeParam, CommResponse> {
	
    /** 短信验证码校验服务 */
    private static final String checkSmsCodePath = "/m/userinfo/check/smscode";
    /** 短信验证码校验返回类型 */
	private static final TypeToken<CommResponse> responseType = new CommResponseTokenE();

    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     */
	public CheckSmsCodeService(String url, IRequestParam<ICheckSmsCodeParam> param){
		super(AccessServer.append(url, checkSmsCodePath), param);
	}
		
	@Override
	protected Type getResponseType() {
		// Follows the same static-token pattern as the other check services: one Type shared by
		// all instances.
		return responseType.getType();
	}
}
