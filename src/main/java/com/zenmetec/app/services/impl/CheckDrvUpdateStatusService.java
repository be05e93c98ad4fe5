/*
 * Runs a pre-check before a driver update, posting ICheckDrvUpdateStatusParam and expecting a
 * plain CommResponse with no typed payload. It shares the path
 * "/m/userinfo/precheck/update/vehdrv" with CheckVehUpdateStatusService. The two services differ
 * only in parameter type and in the token class used for the reply.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.AccessServer;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.serverservices.entity.ICheckDrvUpdateStatusParam;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.services.TmriServicePacketExecutor;

import java.lang.reflect.Type;

/**
 * 驾驶人更新服务调用类
 */
public class CheckDrvUpdateStatusService extends TmriServicePacketExecutor<ICheckDrvUpdateStatusParam, CommResponse> {
    /** 校验驾驶员更新服务路径 */
    private static final String checkDrvUpdateStatusPath="/m/userinfo/precheck/update/vehdrv";
    /** 校验驾驶员更新返回类型 */
	private static final TypeToken<CommResponse>  responseType = new CommResponseTokenD();
    /**
     * 构造函数
     * 
     * @param url 交管服务地址
     * @param param 请求参数对象
     */
	public CheckDrvUpdateStatusService(String url, IRequestParam<ICheckDrvUpdateStatusParam> param){
		super(AccessServer.append(url, checkDrvUpdateStatusPath), param);
	}
		
	@Override
	protected Type getResponseType() {
		// Supplies the Type from the static token declared as TypeToken<CommResponse>.
		return responseType.getType();
	}
}
