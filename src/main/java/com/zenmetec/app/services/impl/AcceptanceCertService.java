/*
 * Posts a process query to the acceptance-certificate path and declares its reply as
 * ResponseObject<AcceptanceCertResult>. The constructor joins the given server address with the
 * fixed path. getResponseType supplies the full parameterized Type from a shared static TypeToken,
 * not just the erased class.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.serverservices.entity.IGetProcessParam;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;
import com.zenmetec.app.services.entity.AcceptanceCertResult;

import java.lang.reflect.Type;

/**
 * 验收合格单信息服务调用类
 */
public class AcceptanceCertService extends TmriServicePacketExecutor<IGetProcessParam, ResponseObject<AcceptanceCertResult>> {
    /** 获取验收合格单服务路径 */
    private static final String acceptanceCertPath="/m/process/getAcceptanceCert";
    /** 验收合格单返回类型 */
	private static final TypeToken<ResponseObject<AcceptanceCertResult>> responseType = new AcceptanceCertResponseToken();
	
    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     */
	public AcceptanceCertService(String url, IRequestParam<IGetProcessParam> param){
		super(AccessServer.append(url, acceptanceCertPath), param);
	}
		
	@Override
	protected Type getResponseType() {
		// The token is static and final, so every instance returns the same Type object.
		return responseType.getType();
	}
}
